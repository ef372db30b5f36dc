package app.homedelivery.createorder;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class CardNumberConsumer implements u0.h.a.a.k {
    public final CreateOrderDeliveryPresenter presenter;

    public CardNumberConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public final void a(Object it) {
        // A null passes through and clears cardNumber. Any non-Long value fails the cast.
        this.presenter.cardNumber = (Long) it;
    }
}
