/*
 * Receives a CityResponse and passes its city, together with the presenter given at construction,
 * to AuthPresenter.onCitySelected.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthCityConsumer<T> implements Consumer<CityResponse> {
    public final AuthPresenter presenter;

    public AuthCityConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CityResponse response) {
        // Leaves the spinner and progress bar as they are, unlike AuthSuccessConsumer.
        AuthPresenter.onCitySelected(this.presenter, response.getCity());
    }
}
