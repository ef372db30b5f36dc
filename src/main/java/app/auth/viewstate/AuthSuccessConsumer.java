/*
 * On a CityResponse, passes its city to AuthPresenter.onCitySelected and then hides the spinner
 * and the progress bar.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthSuccessConsumer<T> implements Consumer<CityResponse> {
    public final AuthPresenter presenter;

    public AuthSuccessConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CityResponse response) {
        // If onCitySelected throws, both hide calls below are skipped.
        AuthPresenter.onCitySelected(this.presenter, response.getCity());
        this.presenter.getViewState().showSpinKit(false);
        this.presenter.getViewState().showProgressBar(false);
    }
}
