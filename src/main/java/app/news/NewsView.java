/*
 * Declares the news screen's commands from a presenter: full and appended news lists, paging
 * values, loading and error state, and one-off messages and dialogs.
 */
package app.news;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.News;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface NewsView extends MvpView {

    void setNews(List<News> news);

    /**
     * OneExecutionStateStrategy overrides the interface default, so the message is delivered once
     * and is not replayed to a view that attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean isError, String title, String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean isLoading);

    void setNextNews(List<News> news);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setDischargePages();

    void setCurrentPage(int currentPage);

    void setPaginatePagTotal(int maxPage);
}
