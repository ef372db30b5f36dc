/*
 * Adapts two network services to the ProfileApi interface. The user service handles location,
 * authorization, profile and account calls, and the token service handles requestToken. Most
 * methods forward their arguments to one call and convert the result to a Flowable or Single with
 * no schedulers. updateProfile alone subscribes on the IO scheduler and delivers on the Android
 * main thread. The two injected services are the only state.
 */
package app.data.remote.impl;

import app.data.remote.api.ProfileApi;
import app.network.api.TokenApi;
import app.network.api.UserApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse;

public final class ProfileRepositoryImpl implements ProfileApi {
    public final UserApi service;
    public final TokenApi serviceToken;

    public ProfileRepositoryImpl(UserApi service, TokenApi serviceToken) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(serviceToken, "serviceToken");
        this.service = service;
        this.serviceToken = serviceToken;
    }

    @Override
    public Flowable<CityResponse> getRegionCities(String latitude, String longitude) {
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        // Latitude and longitude stay strings and go to getLocationByCoordinates in that order.
        return service.getLocationByCoordinates(latitude, longitude).toFlowable();
    }

    @Override
    public Flowable<CityResponse> getCitiesOf(String ip) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        // Resolves the location from the given IP string through getLocationByIp.
        return service.getLocationByIp(ip).toFlowable();
    }

    @Override
    public Single<ProfileResponse> getProfile(String phone, String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        // The phone and code go to authorize; the Single errors unless exactly one ProfileResponse
        // arrives.
        return service.authorize(phone, code).singleOrError();
    }

    @Override
    public Flowable<Boolean> deleteUser(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        return service.deleteUser(reason).toFlowable();
    }

    @Override
    public Completable sendAuthSms(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Returns the sendAuthSms Completable directly.
        return service.sendAuthSms(phone);
    }

    @Override
    public Flowable<ProfileResponse> getCurrentProfile() {
        return service.getUser().toFlowable();
    }

    @Override
    public Flowable<LocationResponse> getLocations() {
        return service.getLocations().toFlowable();
    }

    @Override
    public Single<ProfileResponse> updateProfile(ProfileResponse profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // singleOrError is applied before the schedulers. The one-item check therefore also runs
        // on the IO scheduler, and the caller receives the result on the main thread.
        Single<ProfileResponse> result = this.service.updateProfile(profile).singleOrError().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "service.updateUser(profi…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Flowable<TokenResponse> requestToken(String pushToken, String idToken, String identifier) {
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The three arguments reach getAccessToken in reverse order (identifier, idToken,
        // pushToken), after the fixed integer 2 and followed by the fixed string "2.12.4"; neither
        // constant comes from the caller.
        return this.serviceToken.getAccessToken(2, identifier, idToken, pushToken, "2.12.4").toFlowable();
    }
}
