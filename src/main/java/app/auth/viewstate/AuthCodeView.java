/*
 * View contract for the code screen, where by default each call is kept as state and replayed to a
 * view that attaches later.
 */
package app.auth.viewstate;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface AuthCodeView extends MvpView {
    void showSpinKit(boolean isShow);

    void setCodeState(boolean isCodeState);

    /**
     * showMessage and showDialog are one-shot, so a message or dialog is delivered once and not
     * replayed after the view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean isError, String errorMessage, String details);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void getLocation();

    void showError(String message);

    void showProgressBar(boolean isShow);
}
