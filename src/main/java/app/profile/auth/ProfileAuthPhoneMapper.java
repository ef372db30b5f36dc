/*
 * A stream step that ignores the incoming ProfileResponse and returns whatever the presenter's
 * mainRepository.getCity() gives. The result is typed as Object, so what follows the profile
 * result is the city lookup.
 */
package app.profile.auth;

import app.cart.repository.MainDataUseCase;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;

public final class ProfileAuthPhoneMapper<T, R> implements Function<ProfileResponse, Object> {
    public final ProfileAuthPresenter presenter;

    public ProfileAuthPhoneMapper(ProfileAuthPresenter profileAuthPresenter) {
        this.presenter = profileAuthPresenter;
    }

    @Override
    public final Object apply(ProfileResponse profileResponse) {
        // The repository is read from the presenter on every apply, not captured at construction.
        MainDataUseCase mainDataUseCase = this.presenter.mainRepository;
        return mainDataUseCase.getCity();
    }
}
