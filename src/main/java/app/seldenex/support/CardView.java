/*
 * Moxy view contract for the card screen; commands default to AddToEndSingleStrategy, so each
 * replaces its predecessor of the same kind and is replayed on reattach, while showMessage runs
 * only once.
 */
package app.seldenex.support;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Card;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CardView extends MvpView {
    void setCard(final Card card);

    void showAuth(final boolean val);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(final String message);

    void setError(final boolean loading, final String title, final String message);

    void showProgressBar(final boolean loading);

    void letShowCustomDialogFragment();

    void setConditions(final String conditions);
}
