/*
 * Shows the promo-code spinner whatever value it is given. PromoLoadingStopAction sets the same
 * flag back to false.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class PromoLoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public PromoLoadingStartConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        this.presenter.getViewState().setPromoLoading(true);
    }
}
