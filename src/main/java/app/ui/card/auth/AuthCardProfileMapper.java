/*
 * Maps a profile response to the city returned by the presenter's main repository. The result
 * comes from that repository call alone, and it is typed as Object, so callers rely on its runtime
 * type.
 */
package app.ui.card.auth;

import app.cart.repository.MainDataUseCase;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter;

public final class AuthCardProfileMapper<T, R> implements Function<ProfileResponse, Object> {
    public final AuthCardPresenter presenter;

    public AuthCardProfileMapper(AuthCardPresenter authCardPresenter) {
        this.presenter = authCardPresenter;
    }

    @Override
    public Object apply(ProfileResponse profileResponse) {
        MainDataUseCase mainRepository = this.presenter.mainRepository;
        return mainRepository.getCity();
    }
}
