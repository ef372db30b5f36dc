/*
 * Passes a failed request's throwable to the presenter's shared handleError, then clears the
 * loading state.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class PresenterErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public PresenterErrorConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        BasePresenter basePresenter = this.presenter;
        // handleError runs before setLoading(false), so any view calls it makes come ahead of the
        // loading reset.
        basePresenter.handleError(th2);
        this.presenter.getViewState().setLoading(false);
    }
}
