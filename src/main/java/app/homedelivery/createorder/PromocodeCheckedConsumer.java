/*
 * Forwards the status string from a promo-code check response to the view, where it is queued with
 * AddToEndSingleStrategy and replayed on reattach.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class PromocodeCheckedConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public PromocodeCheckedConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        CheckPromocodeResponse checkPromocodeResponse2 = (CheckPromocodeResponse) o;
        // The status goes to the view as is. Failed checks use the same method with the values set
        // by PromocodeErrorConsumer.
        this.presenter.getViewState().onPromocodeChecked(checkPromocodeResponse2.getStatus());
    }
}
