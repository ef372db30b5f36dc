/*
 * Declares the terms screen's view calls. Each keeps its latest value for views that attach later,
 * except showMessage, which is delivered once.
 */
package app.card.terms;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface TermsView extends MvpView {
    void setCondition(String str);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void setError(boolean flag, String title, String text);

    void showProgressBar(boolean visible);

    void showCustomDialog();
}
