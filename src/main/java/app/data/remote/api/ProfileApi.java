package app.data.remote.api;

import d.c.a;
import d.c.f;
import d.c.m;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse;

public interface ProfileApi {

    f<ProfileResponse> getCurrentProfile();

    f<LocationResponse> getLocations();

    f<CityResponse> getCitiesOf(String region);

    m<ProfileResponse> updateProfile(ProfileResponse profile);

    f<Boolean> isPhoneRegistered(String phone);

    /**
     * A token request needs the phone, its confirmation code and a Firebase token together.
     */
    f<TokenResponse> requestToken(
            String phone,
            String confirmCode,
            String firebaseToken
    );

    /**
     * Coordinates are strings here, unlike the Integer coordinates in MainApi.getGoods.
     */
    m<ProfileResponse> getProfile(String latitude, String longitude);

    a logout(String token);

    f<CityResponse> getRegionCities(String latitude, String longitude);
}
