/*
 * Handles the cards response while creating an order. Loading is turned off, the view gets either
 * an empty state or the first card, and any error state is cleared in both cases.
 */
package app.seldenex;

import app.common.view.UiExtensions;
import io.reactivex.functions.Consumer;
import java.util.Collection;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class CardsConsumer<T> implements Consumer<CardsResponse> {
    public final CreateOrderPresenter presenter;

    public CardsConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void accept(CardsResponse cardsResponse) {
        this.presenter.getViewState().setLoading(false);
        Collection cards = cardsResponse.getCards();
        // A null or empty card list counts as no cards, so first() below is only called on a list
        // with at least one element.
        if (cards == null || cards.isEmpty()) {
            this.presenter.getViewState().setEmptySeldeNex();
        } else {
            this.presenter.getViewState().setSeldeNex(kotlin.collections.CollectionsKt.first(cardsResponse.getCards()));
            // The presenter's cityId gets the number of the card chosen by the same call used for
            // setSeldeNex.
            this.presenter.cityId = kotlin.collections.CollectionsKt.first(cardsResponse.getCards()).getNumber();
        }
        this.presenter.getViewState().setError(false, null, null);
    }
}
