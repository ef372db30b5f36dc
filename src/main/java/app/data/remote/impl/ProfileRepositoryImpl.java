package app.data.remote.impl;

import app.data.remote.api.ProfileApi;
import app.network.api.TokenApi;
import app.network.api.UserApi;

import d.c.a;
import d.c.f;
import d.c.m;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse;

public final class ProfileRepositoryImpl implements ProfileApi {
    public final UserApi service;
    public final TokenApi serviceToken;

    /**
     * Both clients are kept for the object's lifetime; requestToken is the only method that uses
     * serviceToken.
     */
    public ProfileRepositoryImpl(UserApi service, TokenApi serviceToken) {
        Intrinsics.e(service, "service");
        Intrinsics.e(serviceToken, "serviceToken");
        this.service = service;
        this.serviceToken = serviceToken;
    }

    @Override
    public f<CityResponse> getRegionCities(String latitude, String longitude) {
        Intrinsics.e(latitude, "latitude");
        Intrinsics.e(longitude, "longitude");
        return service.getLocationByCoordinates(latitude, longitude);
    }

    @Override
    public f<CityResponse> getCitiesOf(String ip) {
        Intrinsics.e(ip, "ip");
        return service.getLocationByIp(ip);
    }

    @Override
    public m<ProfileResponse> getProfile(String phone, String code) {
        Intrinsics.e(phone, "phone");
        Intrinsics.e(code, "code");
        return service.authorize(phone, code);
    }

    @Override
    public f<Boolean> isPhoneRegistered(String reason) {
        Intrinsics.e(reason, "reason");
        return service.deleteUser(reason);
    }

    @Override
    public a logout(String phone) {
        Intrinsics.e(phone, "phone");
        return service.sendAuthSms(phone);
    }

    @Override
    public f<ProfileResponse> getCurrentProfile() {
        return service.getUser();
    }

    @Override
    public f<LocationResponse> getLocations() {
        return service.getLocations();
    }

    /**
     * Unlike the other methods here, this one chains two further calls onto the service result
     * before returning it. Callers therefore get a differently prepared stream than from its
     * siblings.
     */
    @Override
    public m<ProfileResponse> updateProfile(ProfileResponse profile) {
        Intrinsics.e(profile, "profile");
        m<ProfileResponse> result = this.service.updateUser(profile).k(d.c.y.a.b).h(d.c.r.b.a.a());
        Intrinsics.d(result, "service.updateUser(profi…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public f<TokenResponse> requestToken(String pushToken, String idToken, String identifier) {
        Intrinsics.e(pushToken, "pushToken");
        Intrinsics.e(idToken, "idToken");
        Intrinsics.e(identifier, "identifier");
        // The argument order differs from the parameter list: identifier, idToken, then pushToken,
        // after the fixed 2. The literal "2.12.4" is sent unchanged on every call.
        return this.serviceToken.getAccessToken(2, identifier, idToken, pushToken, "2.12.4");
    }
}
