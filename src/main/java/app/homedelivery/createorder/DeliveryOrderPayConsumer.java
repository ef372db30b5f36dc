/*
 * Handles the response of a pay-order request. When both the response and its order are present,
 * it hands the order to startYooKassa. In every case it then clears loading and any error.
 */
package app.homedelivery.createorder;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryOrderPayResponse;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class DeliveryOrderPayConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public DeliveryOrderPayConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        DeliveryOrderPayResponse deliveryOrderPayResponse2 = (DeliveryOrderPayResponse) o;
        // A null response or a null order skips the payment step silently. No message is shown;
        // only the loading and error states reset.
        if (deliveryOrderPayResponse2 != null) {
            DeliveryOrderPay order = deliveryOrderPayResponse2.getOrder();
            if (order != null) {
                this.presenter.getViewState().startYooKassa(order);
            }
        }
        this.presenter.getViewState().setLoading(false);
        this.presenter.getViewState().setError(false, null, null);
    }
}
