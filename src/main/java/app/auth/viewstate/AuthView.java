/*
 * View contract for the auth screen, where calls default to AddToEndSingleStrategy, so their
 * latest state is replayed to a newly attached view.
 */
package app.auth.viewstate;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface AuthView extends MvpView {
    void showSpinKit(boolean isShow);

    /**
     * Messages and dialogs are one-shot and are not replayed after the view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean isError, String errorMessage, String details);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void showError(String message);

    void showProgressBar(boolean isShow);

    void showCustomDialogFragment();
}
