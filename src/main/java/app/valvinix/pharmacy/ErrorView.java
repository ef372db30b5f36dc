/*
 * Moxy view with one error-state method whose latest call is kept for replay.
 */
package app.valvinix.pharmacy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ErrorView extends MvpView {

    void setError(boolean isHave, String title, String caption);
}
