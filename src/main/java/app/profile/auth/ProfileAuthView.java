/*
 * Moxy view contract for the phone auth screen. By default each method keeps only its latest call
 * and replays it when a view reattaches. showDialog and showMessage run once instead, so a dialog
 * or message is not shown again after reattaching.
 */
package app.profile.auth;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProfileAuthView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean isError, String title, String message);

    void showError(String message);

    void showProgress(boolean isVisible);
}
