/*
 * Success callback for the card-list load. It casts the value to CardsResponse, clears the loading
 * flag, and passes the response's cards to showCards, whose latest value the view state keeps for
 * views that attach later.
 */
package app.card.select;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.card_select.CardSelectPresenter;

public final class CardsLoadedConsumer implements Consumer {
    public final CardSelectPresenter presenter;

    public CardsLoadedConsumer(CardSelectPresenter cardSelectPresenter) {
        this.presenter = cardSelectPresenter;
    }

    @Override
    public void accept(Object value) {
        CardsResponse cardsResponse = (CardsResponse) value;
        this.presenter.getViewState().setLoading(false);
        this.presenter.getViewState().showCards(cardsResponse.getCards());
    }
}
