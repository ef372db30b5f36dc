/*
 * Moxy view contract for the order list; OrderListViewState implements it to queue each call and
 * forward it to attached views.
 */
package app.orders.mvp;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;

/**
 * Every command defaults to add-to-end-single, so a newly attached view gets the latest value of
 * each one; showMessage and showDialog override this to run once.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface OrderListView extends MvpView {
    void setCurrentPageFinished(int page);

    void setPaginatePageTotalFinished(int page);

    void setOrders(List<OrderUser> orders);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String text);

    void hideAuth();

    void setError(boolean flag, String title, String message);

    void setPaginatePageTotalFinishedClosed(int page);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void showAuth();

    void setCurrentPageFinishedClosed(int page);
}
