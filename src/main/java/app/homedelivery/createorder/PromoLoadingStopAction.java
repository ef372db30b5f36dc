/*
 * Clears the promo-code spinner when run, as an RxJava Action that takes no value. It undoes
 * PromoLoadingStartConsumer and leaves the main loading flag alone.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class PromoLoadingStopAction implements io.reactivex.functions.Action {
    public final CreateOrderDeliveryPresenter presenter;

    public PromoLoadingStopAction(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().setPromoLoading(false);
    }
}
