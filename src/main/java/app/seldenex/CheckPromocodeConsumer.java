/*
 * Passes the status string of a promocode check response straight to the view's
 * onPromocodeChecked, the same method the error path calls with NOT_AUTHORIZED or ERROR.
 */
package app.seldenex;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class CheckPromocodeConsumer<T> implements Consumer<CheckPromocodeResponse> {
    public final CreateOrderPresenter presenter;

    public CheckPromocodeConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void accept(CheckPromocodeResponse checkPromocodeResponse) {
        this.presenter.getViewState().onPromocodeChecked(checkPromocodeResponse.getStatus());
    }
}
