/*
 * Declares profile and location calls: reading and updating the profile, locations and cities,
 * deleting the user, sending an auth SMS and requesting a token. Reads mostly return Flowables,
 * the profile update returns a Single and the SMS send returns a Completable.
 */
package app.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse;

public interface ProfileApi {

    Flowable<ProfileResponse> getCurrentProfile();

    Flowable<LocationResponse> getLocations();

    Flowable<CityResponse> getCitiesOf(String region);

    Single<ProfileResponse> updateProfile(ProfileResponse profile);

    Flowable<Boolean> deleteUser(String reason);

    /**
     * A token is requested with the phone, the confirmation code and the Firebase token, all
     * passed as strings.
     */
    Flowable<TokenResponse> requestToken(
            String phone,
            String confirmCode,
            String firebaseToken
    );

    /**
     * Both location lookups take coordinates as strings.
     */
    Single<ProfileResponse> getProfile(String latitude, String longitude);

    Completable sendAuthSms(String phone);

    Flowable<CityResponse> getRegionCities(String latitude, String longitude);
}
