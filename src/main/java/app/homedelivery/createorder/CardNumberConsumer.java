/*
 * Writes a result delivered through a Cicerone result listener into the presenter's card number.
 */
package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class CardNumberConsumer implements com.github.terrakok.cicerone.ResultListener {
    public final CreateOrderDeliveryPresenter presenter;

    public CardNumberConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public final void onResult(Object it) {
        // A result that is not a Long makes this cast throw, and null is stored as it is.
        this.presenter.cardNumber = (Long) it;
    }
}
