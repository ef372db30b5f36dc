/*
 * Moxy view state for OrderView that records calls and forwards them to attached views. Each
 * method wraps its arguments in a ViewCommand and lets viewCommands queue it under the command's
 * strategy. It then either stops when no view is attached, leaving the command to be replayed
 * later through its apply method, or calls the same method on every attached view and lets
 * afterApply finish the strategy's handling. One-execution commands are dropped once applied,
 * while add-to-end-single commands replace an earlier queued command of the same class and stay
 * for later replay.
 */
package app.orders.order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.Review;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;

public class OrderViewState extends MvpViewState<OrderView> implements OrderView {

    /**
     * Carries a payment status; as a one-execution command it is not shown again once applied.
     */
    public class PaymentStatusCommand extends ViewCommand<OrderView> {
        public final PaymentStatus status;

        @Override
        public void apply(OrderView orderView) {
            orderView.checkPaymentStatus(this.status);
        }

        public PaymentStatusCommand(PaymentStatus paymentStatus) {
            super("checkPaymentStatus", OneExecutionStateStrategy.class);
            this.status = paymentStatus;
        }
    }

    /**
     * Holds the three setError arguments; only the most recent error state stays queued for
     * replay.
     */
    public class SetErrorCommand extends ViewCommand<OrderView> {
        public final boolean visible;
        public final String title;
        public final String message;

        @Override
        public void apply(OrderView orderView) {
            orderView.setError(this.visible, this.title, this.message);
        }

        public SetErrorCommand(boolean z, String str, String str2) {
            super("setError", AddToEndSingleStrategy.class);
            this.visible = z;
            this.title = str;
            this.message = str2;
        }
    }

    public class ShowDialogCommand extends ViewCommand<OrderView> {
        public final DataError error;

        @Override
        public void apply(OrderView orderView) {
            orderView.showDialog(this.error);
        }

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }
    }

    public class ShowMessageCommand extends ViewCommand<OrderView> {
        public final String message;

        @Override
        public void apply(OrderView orderView) {
            orderView.showMessage(this.message);
        }

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }
    }

    /**
     * Only the latest progress flag stays queued, so a view that reattaches gets the final show or
     * hide, not every toggle.
     */
    public class ShowProgressCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        @Override
        public void apply(OrderView orderView) {
            orderView.showProgress(this.visible);
        }

        public ShowProgressCommand(boolean z) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = z;
        }
    }

    /**
     * Keeps the latest order and review so that a recreated view can redraw them without a new
     * load.
     */
    public class SetOrderCommand extends ViewCommand<OrderView> {
        public final OrdersResponse order;
        public final Review review;

        @Override
        public void apply(OrderView orderView) {
            orderView.setOrder(this.order, this.review);
        }

        public SetOrderCommand(OrdersResponse ordersResponse, Review review2) {
            super("setOrder", AddToEndSingleStrategy.class);
            this.order = ordersResponse;
            this.review = review2;
        }
    }

    /**
     * Takes no arguments and uses add-to-end-single, so a dialog request stays queued and is
     * applied again to a view that attaches later.
     */
    public class ShowWrongDataDialogCommand extends ViewCommand<OrderView> {
        @Override
        public void apply(OrderView orderView) {
            orderView.showWrongDataDialog();
        }

        public ShowWrongDataDialogCommand() {
            super("showWrongDataDialog", AddToEndSingleStrategy.class);
        }
    }

    public class SetLoadingCommand extends ViewCommand<OrderView> {
        public final boolean loading;

        @Override
        public void apply(OrderView orderView) {
            orderView.setLoading(this.loading);
        }

        public SetLoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }
    }

    @Override
    public void showWrongDataDialog() {
        ShowWrongDataDialogCommand showWrongDataDialogCommand = new ShowWrongDataDialogCommand();
        // Queueing before the view check is what lets the command reach views that attach later;
        // moving it below the early return would lose calls made while detached.
        this.viewCommands.beforeApply(showWrongDataDialogCommand);
        // With no view attached the method stops here and afterApply is skipped, so even a
        // one-execution command stays queued until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.showWrongDataDialog();
        }
        // For one-execution commands this removes the command so it is not shown again; for the
        // others it leaves the queue as it is.
        this.viewCommands.afterApply(showWrongDataDialogCommand);
    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.showMessage(str);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setError(boolean z, String str, String str2) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(z, str, str2);
        this.viewCommands.beforeApply(setErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.setError(z, str, str2);
        }
        this.viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.showDialog(dataError);
        }
        this.viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void setLoading(boolean z) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(z);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.setLoading(z);
        }
        this.viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void showProgress(boolean z) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(z);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.showProgress(z);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Attached views get the arguments directly here; the copy held in the command is only used
     * when replaying.
     */
    @Override
    public void setOrder(OrdersResponse ordersResponse, Review review) {
        SetOrderCommand setOrderCommand = new SetOrderCommand(ordersResponse, review);
        this.viewCommands.beforeApply(setOrderCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.setOrder(ordersResponse, review);
        }
        this.viewCommands.afterApply(setOrderCommand);
    }

    @Override
    public void checkPaymentStatus(PaymentStatus paymentStatus) {
        // Follows the same steps as the other methods; afterApply removes this command once every
        // attached view has checked the status.
        PaymentStatusCommand paymentStatusCommand = new PaymentStatusCommand(paymentStatus);
        this.viewCommands.beforeApply(paymentStatusCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderView orderView : this.views) {
            orderView.checkPaymentStatus(paymentStatus);
        }
        this.viewCommands.afterApply(paymentStatusCommand);
    }
}
