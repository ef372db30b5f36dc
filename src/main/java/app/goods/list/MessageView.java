/*
 * Moxy view contract with a single one-shot showMessage, so a message is shown once and is not
 * replayed to a reattached view.
 */
package app.goods.list;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface MessageView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String text);
}
