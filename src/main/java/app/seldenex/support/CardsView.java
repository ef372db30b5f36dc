/*
 * Moxy view contract for the card list; every command uses AddToEndSingleStrategy, so the latest
 * of each kind is replayed to reattached views.
 */
package app.seldenex.support;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Card;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CardsView extends MvpView {
    void setCards(final List<Card> cards);

    void showAuth();

    void showLoading(final boolean loading);
}
