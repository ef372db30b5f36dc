/*
 * Declares the card-selection screen's view calls and how Moxy keeps each one for views that
 * attach later. By default the latest call is kept and replayed, while dialog and message calls
 * are delivered once and then dropped.
 */
package app.card.select;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface CardSelectView extends MvpView {
    void showCards(List<Card> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void setLoading(boolean z);

    void setTitle();
}
