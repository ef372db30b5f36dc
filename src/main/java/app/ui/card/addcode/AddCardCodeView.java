/*
 * Declares what a card-code screen can be told: an error flag and a text message.
 */
package app.ui.card.addcode;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface AddCardCodeView extends MvpView {
    void showError(boolean z);

    /**
     * A message is queued only until one view has shown it, so it is not replayed when the view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);
}
