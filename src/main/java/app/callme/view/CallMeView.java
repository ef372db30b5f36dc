/*
 * Lists the commands the call-me presenter sends to its screen. Under the interface-wide
 * AddToEndSingleStrategy, the latest call of each command is kept and replayed to a view that
 * attaches later.
 */
package app.callme.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface CallMeView extends MvpView {
    /**
     * Shown once only: the command leaves the queue after it reaches a view, so the dialog does
     * not come back when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDataErrorDialog(DataError dataError);

    void setError(boolean flag, String title, String message);

    void setUser(Profile profile);

    void showValidationErrors(boolean flag, List<ErrorResponse.ValidationError> validationErrors);

    void setLoading(boolean loading);

    void showDialog(boolean show);

    void showDialogError(String message);

    void showDialogSuccessful();
}
