/*
 * Moxy view contract for the review-creation screen; calls default to AddToEndSingleStrategy and
 * are replayed to a reattached view, except showDialog and showMessage, which are delivered once.
 */
package app.orders.review.create;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CreateReviewView extends MvpView {
    void setError(boolean z, String str, String str2);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    /**
     * Takes the validation errors from an ErrorResponse; the latest list is kept for replay.
     */
    void showErrors(List<ErrorResponse.ValidationError> list);

    void showFinishReview();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);
}
