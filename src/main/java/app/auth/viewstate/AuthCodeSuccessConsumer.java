/*
 * Success path for a CityResponse: it passes the city to AuthCodePresenter.onCitySelected, then
 * hides the spinner and the progress bar.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeSuccessConsumer<T> implements Consumer<CityResponse> {
    public final AuthCodePresenter presenter;

    public AuthCodeSuccessConsumer(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CityResponse response) {
        // If onCitySelected throws, the two hide calls below do not run.
        AuthCodePresenter.onCitySelected(this.presenter, response.getCity());
        this.presenter.getViewState().showSpinKit(false);
        this.presenter.getViewState().showProgressBar(false);
    }
}
