/*
 * Declares what the FAQ presenter can tell its screen; most calls keep their latest value for
 * replay to a view that attaches later.
 */
package app.faq.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Faq;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface FaqView extends MvpView {
    void setError(boolean flag, String title, String message);

    void setLoading(boolean loading);

    /**
     * Data-error dialogs, and messages below, run once and are not replayed to a later view.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showDataErrorDialog(DataError dataError);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setFaqs(List<Faq> faqs);
}
