/*
 * Moxy view contract for the city-check screen. Its commands default to add-to-end-single replay,
 * while a message is delivered only once.
 */
package app.auth.city;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CityCheckView extends MvpView {
    void navigateToMain();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);
}
