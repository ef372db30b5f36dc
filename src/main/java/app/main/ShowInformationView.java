/*
 * The interface-level strategy keeps only the latest call of each method, replayed to a view that
 * attaches later; two methods override it.
 */
package app.main;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.NewsArticle;

/**
 * View of the article screen, as ShowInformationFragment implements it.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ShowInformationView extends MvpView {
    /**
     * A toast runs once and leaves the queue, so a recreated view does not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String message);

    void showNewsError(boolean isError, String message, String timer);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDataError(DataError dataError);

    void showArticle(NewsArticle article);

    void showLoading(boolean isLoading);
}
