/*
 * Wraps the profile API's session and location calls: SMS login, profile loading, the token
 * request and three ways of finding a city or locations. Each method null-checks its arguments,
 * forwards them unchanged, and returns the API stream moved to the io scheduler with results on
 * the Android main thread. No state is kept between calls. MainDataUseCase.getCity uses
 * getCityByIp as its fallback.
 */
package app.cart.repository;

import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.ProfileApi;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse;

public final class UserSessionUseCase {
    /**
     * The profile API behind every method here.
     */
    public final ProfileApi remoteRepo;
    public final PharmacyApi localRepository;

    public UserSessionUseCase(ProfileApi remoteRepo, PharmacyApi localRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteRepo, "remoteRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.remoteRepo = remoteRepo;
        this.localRepository = localRepository;
    }

    /**
     * Sends the phone and code to the profile API and yields a single ProfileResponse or an error.
     */
    public Single<ProfileResponse> authenticate(String phone, String code) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        Single<ProfileResponse> result = remoteRepo.getProfile(phone, code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.auth(phone, c\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Takes no arguments and returns the LocationResponse stream from the API's getLocations call,
     * not a single city.
     */
    public io.reactivex.Flowable<LocationResponse> getCity() {
        io.reactivex.Flowable<LocationResponse> result = remoteRepo.getLocations().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getCity()\n   \u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Latitude and longitude are passed on as strings, unchanged, so the caller sets the number
     * format, for example "12.5".
     */
    public io.reactivex.Flowable<CityResponse> getCityByLocation(String latitude, String longitude) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latitude, "latitude");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(longitude, "longitude");
        io.reactivex.Flowable<CityResponse> result = remoteRepo.getRegionCities(latitude, longitude).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getCityByLoca\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * ip must not be null; MainDataUseCase passes the device's local IP address here.
     */
    public io.reactivex.Flowable<CityResponse> getCityByIp(String ip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ip, "ip");
        io.reactivex.Flowable<CityResponse> result = remoteRepo.getCitiesOf(ip).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getCityByIp(i\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Fetches the current profile with no arguments, as a Flowable rather than the Single that
     * authenticate returns.
     */
    public io.reactivex.Flowable<ProfileResponse> getUser() {
        io.reactivex.Flowable<ProfileResponse> result = remoteRepo.getCurrentProfile().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getUser()\n   \u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * A Completable, so it reports only whether the request succeeded, with no response body.
     */
    public io.reactivex.Completable sendAuthSms(String phone) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
        io.reactivex.Completable result = remoteRepo.sendAuthSms(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.sendAuthSms(p\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * An anonymous session token for this device: the push token, the Firebase id token and the
     * installation id go to authorization/get_access_token.
     */
    public io.reactivex.Flowable<TokenResponse> getToken(String pushToken, String idToken, String identifier) {
        // All three values must be non-null and are sent unchanged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idToken, "idToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifier, "identifier");
        io.reactivex.Flowable<TokenResponse> result = remoteRepo.requestToken(pushToken, idToken, identifier).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return result;
    }
}
