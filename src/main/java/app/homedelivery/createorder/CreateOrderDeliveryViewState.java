/*
 * Moxy view state that sits between the presenter and the attached order-screen views. Each
 * interface method wraps its arguments in a ViewCommand and registers it with the command queue.
 * It then forwards the call to every attached view and lets the queue apply the command's
 * strategy. AddToEndSingleStrategy commands stay queued, so a view that attaches later gets the
 * latest one for that tag replayed. OneExecutionStateStrategy commands are removed once delivered,
 * or kept until a view attaches if none is present.
 */
package app.homedelivery.createorder;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;

public class CreateOrderDeliveryViewState extends MvpViewState<CreateOrderDeliveryView> implements CreateOrderDeliveryView {

    /**
     * Captures the card passed to setSeldeNex. Because the tag "setSeldeNex" uses
     * AddToEndSingleStrategy, a newer card replaces the queued one instead of stacking.
     */
    public class SeldeNexCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final Card card;

        public SeldeNexCommand(Card card2) {
            super("setSeldeNex", AddToEndSingleStrategy.class);
            this.card = card2;
        }

        /**
         * The queue calls this when replaying to a newly attached view. The live path in
         * setSeldeNex calls the views directly instead.
         */
        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.setSeldeNex(this.card);
        }
    }

    /**
     * Holds the Long given to setCardNumber, which may be null. Only the latest queued value
     * survives, so a reattached view sees the last number set.
     */
    public class CardNumberCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final Long cardNumber;

        public CardNumberCommand(Long l) {
            super("setCardNumber", AddToEndSingleStrategy.class);
            this.cardNumber = l;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.setCardNumber(this.cardNumber);
        }
    }

    /**
     * Carries the DataError for showDialog under OneExecutionStateStrategy, so a dialog that was
     * already delivered is not shown again when the view reattaches.
     */
    public class DialogCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final DataError dataError;

        public DialogCommand(DataError dataError2) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dataError = dataError2;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.showDialog(this.dataError);
        }
    }

    /**
     * Keeps all three setError arguments so a replay passes the same flag, message and timer.
     * Because the command is one-shot, an error that was shown or cleared is not repeated on
     * reattach.
     */
    public class ErrorCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final boolean hasError;
        public final String message;
        public final String timer;

        public ErrorCommand(boolean z, String str, String str2) {
            super("setError", OneExecutionStateStrategy.class);
            this.hasError = z;
            this.message = str;
            this.timer = str2;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.setError(this.hasError, this.message, this.timer);
        }
    }

    /**
     * Stores the loading flag. Only the last setLoading command stays queued, so a reattached view
     * gets just the final true or false state.
     */
    public class LoadingCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final boolean loading;

        public LoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.setLoading(this.loading);
        }
    }

    /**
     * One-shot wrapper for showMessage: the text reaches views once and is not restored later.
     */
    public class MessageCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final String message;

        public MessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.showMessage(this.message);
        }
    }

    /**
     * Wraps checkPaymentStatus under OneExecutionStateStrategy, so a status is handed to views
     * once rather than on every reattach.
     */
    public class PaymentStatusCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final PaymentStatus status;

        public PaymentStatusCommand(PaymentStatus paymentStatus) {
            super("checkPaymentStatus", OneExecutionStateStrategy.class);
            this.status = paymentStatus;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.checkPaymentStatus(this.status);
        }
    }

    /**
     * Keeps the promo spinner flag under its own tag, separate from setLoading, so each of the two
     * loading states replaces only itself in the queue.
     */
    public class PromoLoadingCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final boolean loading;

        public PromoLoadingCommand(boolean z) {
            super("setPromoLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.setPromoLoading(this.loading);
        }
    }

    /**
     * Queues the promo status string with AddToEndSingleStrategy, so a reattached view sees the
     * most recent check result again.
     */
    public class PromocodeCheckedCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final String promocode;

        public PromocodeCheckedCommand(String str) {
            super("onPromocodeChecked", AddToEndSingleStrategy.class);
            this.promocode = str;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.onPromocodeChecked(this.promocode);
        }
    }

    /**
     * Queues the chosen delivery variant. A later updateVariant call replaces it, so only the last
     * selected variant is restored.
     */
    public class UpdateVariantCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final VariantDelivery delivery;

        public UpdateVariantCommand(VariantDelivery variantDelivery) {
            super("updateVariant", AddToEndSingleStrategy.class);
            this.delivery = variantDelivery;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.updateVariant(this.delivery);
        }
    }

    /**
     * Takes no arguments and uses AddToEndSingleStrategy, unlike the showDialog command. Once
     * queued, it is replayed to each view that attaches later.
     */
    public class WrongDataDialogCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public WrongDataDialogCommand() {
            super("showWrongDataDialog", AddToEndSingleStrategy.class);
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.showWrongDataDialog();
        }
    }

    /**
     * Carries the payment order for startYooKassa. The one-shot strategy keeps this step from
     * running again when a view reattaches.
     */
    public class YooKassaStartCommand extends ViewCommand<app.homedelivery.createorder.CreateOrderDeliveryView> {
        public final DeliveryOrderPay deliveryOrderPay;

        public YooKassaStartCommand(DeliveryOrderPay deliveryOrderPay2) {
            super("startYooKassa", OneExecutionStateStrategy.class);
            this.deliveryOrderPay = deliveryOrderPay2;
        }

        public void apply(app.homedelivery.createorder.CreateOrderDeliveryView createOrderDeliveryView) {
            createOrderDeliveryView.startYooKassa(this.deliveryOrderPay);
        }
    }

    /**
     * beforeApply registers the command first, so the queue holds it even when no view is
     * attached. afterApply runs only after the views received the call, which lets the one-shot
     * strategy drop the command at that point.
     */
    @Override
    public void checkPaymentStatus(PaymentStatus paymentStatus) {
        PaymentStatusCommand paymentStatusCommand = new PaymentStatusCommand(paymentStatus);
        this.viewCommands.beforeApply(paymentStatusCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).checkPaymentStatus(paymentStatus);
            }
            this.viewCommands.afterApply(paymentStatusCommand);
        }
    }

    /**
     * Follows the same record-then-deliver order. With no attached view, the promo status waits in
     * the queue and is replayed through PromocodeCheckedCommand.apply on attach.
     */
    @Override
    public void onPromocodeChecked(String str) {
        PromocodeCheckedCommand promocodeCheckedCommand = new PromocodeCheckedCommand(str);
        this.viewCommands.beforeApply(promocodeCheckedCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).onPromocodeChecked(str);
            }
            this.viewCommands.afterApply(promocodeCheckedCommand);
        }
    }

    /**
     * Forwards the card to every attached view. The queue already holds the command, so views that
     * attach later get the same card.
     */
    @Override
    public void setSeldeNex(Card card) {
        SeldeNexCommand seldeNexCommand = new SeldeNexCommand(card);
        this.viewCommands.beforeApply(seldeNexCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).setSeldeNex(card);
            }
            this.viewCommands.afterApply(seldeNexCommand);
        }
    }

    /**
     * A null number is delivered and queued like any other value.
     */
    @Override
    public void setCardNumber(Long l) {
        CardNumberCommand cardNumberCommand = new CardNumberCommand(l);
        this.viewCommands.beforeApply(cardNumberCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).setCardNumber(l);
            }
            this.viewCommands.afterApply(cardNumberCommand);
        }
    }

    /**
     * When no view is attached, afterApply is skipped, so the one-shot error stays queued and is
     * shown once on the next attach.
     */
    @Override
    public void setError(boolean z, String str, String str2) {
        ErrorCommand errorCommand = new ErrorCommand(z, str, str2);
        this.viewCommands.beforeApply(errorCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).setError(z, str, str2);
            }
            this.viewCommands.afterApply(errorCommand);
        }
    }

    /**
     * The card, payment, variant and error consumers call this with false, so the queued loading
     * state ends as false once any of them finishes.
     */
    @Override
    public void setLoading(boolean z) {
        LoadingCommand loadingCommand = new LoadingCommand(z);
        this.viewCommands.beforeApply(loadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).setLoading(z);
            }
            this.viewCommands.afterApply(loadingCommand);
        }
    }

    /**
     * PromoLoadingStartConsumer sets this to true and PromoLoadingStopAction sets it back to
     * false. The queued value is whichever came last.
     */
    @Override
    public void setPromoLoading(boolean z) {
        PromoLoadingCommand promoLoadingCommand = new PromoLoadingCommand(z);
        this.viewCommands.beforeApply(promoLoadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).setPromoLoading(z);
            }
            this.viewCommands.afterApply(promoLoadingCommand);
        }
    }

    /**
     * ErrorHandlingConsumer calls this when the mapped error carries a DataError. It is delivered
     * once to the current views.
     */
    @Override
    public void showDialog(DataError dataError) {
        DialogCommand dialogCommand = new DialogCommand(dataError);
        this.viewCommands.beforeApply(dialogCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).showDialog(dataError);
            }
            this.viewCommands.afterApply(dialogCommand);
        }
    }

    /**
     * Delivers the text to all attached views, then drops it from the queue through afterApply so
     * it is not shown twice.
     */
    @Override
    public void showMessage(String str) {
        MessageCommand messageCommand = new MessageCommand(str);
        this.viewCommands.beforeApply(messageCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).showMessage(str);
            }
            this.viewCommands.afterApply(messageCommand);
        }
    }

    /**
     * Builds a new argument-free command on each call. The queue keeps only the latest one under
     * its tag.
     */
    @Override
    public void showWrongDataDialog() {
        WrongDataDialogCommand wrongDataDialogCommand = new WrongDataDialogCommand();
        this.viewCommands.beforeApply(wrongDataDialogCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).showWrongDataDialog();
            }
            this.viewCommands.afterApply(wrongDataDialogCommand);
        }
    }

    /**
     * DeliveryOrderPayConsumer reaches this only when the response has a non-null order. The order
     * object is passed to the views unchanged.
     */
    @Override
    public void startYooKassa(DeliveryOrderPay deliveryOrderPay) {
        YooKassaStartCommand yooKassaStartCommand = new YooKassaStartCommand(deliveryOrderPay);
        this.viewCommands.beforeApply(yooKassaStartCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).startYooKassa(deliveryOrderPay);
            }
            this.viewCommands.afterApply(yooKassaStartCommand);
        }
    }

    /**
     * VariantSelectRunnable calls this with the first variant whose pharmacy id matches. Views
     * receive it directly, and the queued copy serves later attaches.
     */
    @Override
    public void updateVariant(VariantDelivery variantDelivery) {
        UpdateVariantCommand updateVariantCommand = new UpdateVariantCommand(variantDelivery);
        this.viewCommands.beforeApply(updateVariantCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CreateOrderDeliveryView) it.next()).updateVariant(variantDelivery);
            }
            this.viewCommands.afterApply(updateVariantCommand);
        }
    }
}
