/*
 * Moxy view contract for the order screen. Unless a method says otherwise, calls use
 * AddToEndSingleStrategy, so the latest call of each kind is replayed to a view that reattaches;
 * the methods marked OneExecutionStateStrategy are delivered once and then dropped.
 */
package app.orders.order;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.Review;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface OrderView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void checkPaymentStatus(PaymentStatus paymentStatus);

    /**
     * The flag and two strings are kept by OrderViewState as visible, title and message.
     */
    void setError(boolean z, String str, String str2);

    void setLoading(boolean z);

    void setOrder(OrdersResponse ordersResponse, Review review);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void showProgress(boolean z);

    void showWrongDataDialog();
}
