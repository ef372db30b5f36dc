/*
 * Declares what the card sign-in screen can be told. Each call's latest value is replayed on
 * reattach, except showMessage, which runs once.
 */
package app.ui.card.auth;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface AuthCardView extends MvpView {
    void navigateToMain();

    /**
     * Takes a failure flag, then a title, then a message, and the view state stores them in those
     * roles.
     */
    void setError(boolean z, String str, String str2);

    void showError(String str);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void showProgress(boolean z);
}
