/*
 * Sets the view's promo loading indicator to false, the opposite of what ShowLoadingConsumer sets.
 * It takes no input and reads no presenter state.
 */
package app.seldenex;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class HideLoadingAction implements Action {
    public final CreateOrderPresenter presenter;

    public HideLoadingAction(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().setPromoLoading(false);
    }
}
