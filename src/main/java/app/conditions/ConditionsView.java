/*
 * Declares what a presenter can show on the conditions screen: the loading state, the conditions
 * text, an inline error, and one-shot messages and dialogs.
 */
package app.conditions;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ConditionsView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * Kept in the queue and replayed to a view that attaches later; visible false with null texts
     * is how a successful load hides the error.
     */
    void setError(boolean visible, String message, String timer);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void setConditions(String conditions);
}
