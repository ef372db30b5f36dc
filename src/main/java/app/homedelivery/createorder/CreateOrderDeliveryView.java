/*
 * Declares the commands the order screen accepts. Under Moxy, commands default to
 * AddToEndSingleStrategy, so the latest call for each method is replayed to a view that
 * reattaches. Methods marked OneExecutionStateStrategy are delivered once and then dropped.
 */
package app.homedelivery.createorder;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CreateOrderDeliveryView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void checkPaymentStatus(PaymentStatus paymentStatus);

    void onPromocodeChecked(String str);

    void setSeldeNex(Card card);

    void setCardNumber(Long l);

    /**
     * The two strings pass through to the view unchanged. Callers in this package pass a message
     * and a timer, or null for both when clearing.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setError(boolean z, String str, String str2);

    void setLoading(boolean z);

    void setPromoLoading(boolean z);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void showWrongDataDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startYooKassa(DeliveryOrderPay deliveryOrderPay);

    void updateVariant(VariantDelivery variantDelivery);
}
