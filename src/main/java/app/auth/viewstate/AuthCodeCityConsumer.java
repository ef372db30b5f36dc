/*
 * Passes the city from each CityResponse, with the stored presenter, to
 * AuthCodePresenter.onCitySelected, and changes neither the spinner nor the progress state.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeCityConsumer<T> implements Consumer<CityResponse> {
    public final AuthCodePresenter presenter;

    public AuthCodeCityConsumer(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CityResponse response) {
        // AuthCodeSuccessConsumer makes the same call and then hides both indicators.
        AuthCodePresenter.onCitySelected(this.presenter, response.getCity());
    }
}
