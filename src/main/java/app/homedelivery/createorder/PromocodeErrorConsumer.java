/*
 * Maps a failed promo-code check to a status string for the view, so errors arrive through the
 * same onPromocodeChecked path as successful checks.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class PromocodeErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public PromocodeErrorConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        // Any failure defaults to "ERROR". Only a retrofit HttpException with code 401 becomes
        // "NOT_AUTHORIZED"; for example, a 500 or a network exception still yields "ERROR".
        String str = "ERROR";
        if (th2 instanceof retrofit2.HttpException) {
            if (((retrofit2.HttpException) th2).code() == 401) {
                str = "NOT_AUTHORIZED";
            }
            this.presenter.getViewState().onPromocodeChecked(str);
            return;
        }
        this.presenter.getViewState().onPromocodeChecked(str);
    }
}
