/*
 * Reacts to a loaded cards response by clearing the loading state, handling the first card if
 * there is one, and then clearing any shown error.
 */
package app.homedelivery.createorder;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class BonusCardsConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public BonusCardsConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        CardsResponse cardsResponse2 = (CardsResponse) o;
        this.presenter.getViewState().setLoading(false);
        if (!cardsResponse2.getCards().isEmpty()) {
            this.presenter.getViewState().setSeldeNex(cardsResponse2.getCards().get(0));
            // Stored on the presenter so code that reads cardNumber sees the first card. An empty
            // list leaves any earlier value in place.
            this.presenter.cardNumber = cardsResponse2.getCards().get(0).getNumber();
        }
        this.presenter.getViewState().setError(false, null, null);
    }
}
