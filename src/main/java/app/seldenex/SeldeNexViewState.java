/*
 * Implements SeldeNexView by wrapping each call in a ViewCommand subclass, handing it to Moxy's
 * command queue, and forwarding it to every attached view. Each public method follows one fixed
 * order: queue the command, stop if no view is attached, call the views, then let the queue finish
 * the command. The strategy class given to each command's constructor decides what happens to it:
 * AddToEndSingle keeps only the newest command with the same tag, while OneExecution drops a
 * command once it has run.
 */
package app.seldenex;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Variant;

/**
 * Records every SeldeNexView call as a command so a view that attaches later, for example after
 * recreation, gets the state replayed in the original order.
 */
public class SeldeNexViewState extends MvpViewState<SeldeNexView> implements SeldeNexView {

    @Override
    public void onPromocodeChecked(String promocode) {
        PromocodeCheckedCommand command = new PromocodeCheckedCommand(promocode);
        // beforeApply runs before the view check so the call is recorded even with no view
        // attached; for AddToEndSingle it first removes any queued command with the same tag and
        // then appends this one at the end.
        viewCommands.beforeApply(command);

        // With no view, the method returns before afterApply, so the command stays queued and is
        // applied when a view attaches; this is how a one-shot command waits for its first view.
        if (hasNotView()) {
            return;
        }

        // Attached views receive the call directly here; the command's apply is only used when the
        // queue is replayed to a view.
        for (SeldeNexView view : views) {
            view.onPromocodeChecked(promocode);
        }

        // afterApply lets the strategy clean up after delivery: a OneExecution command is removed
        // here, while an AddToEndSingle command stays for later attaches.
        viewCommands.afterApply(command);
    }

    /**
     * Holds one onPromocodeChecked argument for replay; the tag passed to super is the method
     * name, and AddToEndSingle matches on that tag.
     */
    public class PromocodeCheckedCommand extends ViewCommand {
        public final String promocode;

        public PromocodeCheckedCommand(String promocode) {
            super("onPromocodeChecked", AddToEndSingleStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).onPromocodeChecked(promocode);
        }
    }

    @Override
    public void setSeldeNex(Card card) {
        SeldeNexCommand command = new SeldeNexCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setSeldeNex(card);
        }

        viewCommands.afterApply(command);
    }

    public class SeldeNexCommand extends ViewCommand {
        public final Card card;

        public SeldeNexCommand(Card card) {
            // Tags differ per command, so setSeldeNex and setEmptySeldeNex do not replace each
            // other: after setSeldeNex(a), setEmptySeldeNex() and setSeldeNex(b), the queue holds
            // the empty command followed by the card b command, and a reattached view replays them
            // in that order.
            super("setSeldeNex", AddToEndSingleStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setSeldeNex(card);
        }
    }

    @Override
    public void goToOrder(FragmentScreen order) {
        GoToOrderCommand command = new GoToOrderCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.goToOrder(order);
        }

        viewCommands.afterApply(command);
    }

    public class GoToOrderCommand extends ViewCommand {
        public final FragmentScreen order;

        public GoToOrderCommand(FragmentScreen order) {
            // One-shot: the navigation reaches the current view, or the next one to attach, once
            // and is then dropped.
            super("goToOrder", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).goToOrder(order);
        }
    }

    @Override
    public void setPromoLoading(boolean loading) {
        // Has its own tag, separate from setLoading, so the promo flag and the page loading flag
        // are each replayed with their own latest value.
        PromoLoadingCommand command = new PromoLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setPromoLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class PromoLoadingCommand extends ViewCommand {
        public final boolean loading;

        public PromoLoadingCommand(boolean loading) {
            super("setPromoLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setPromoLoading(loading);
        }
    }

    @Override
    public void onVariantInitialized(Variant variant) {
        VariantInitializedCommand command = new VariantInitializedCommand(variant);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.onVariantInitialized(variant);
        }

        viewCommands.afterApply(command);
    }

    public class VariantInitializedCommand extends ViewCommand {
        public final Variant variant;

        public VariantInitializedCommand(Variant variant) {
            // Only the latest variant is replayed; an earlier onVariantInitialized command is
            // removed from the queue when a new one is made.
            super("onVariantInitialized", AddToEndSingleStrategy.class);
            this.variant = variant;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).onVariantInitialized(variant);
        }
    }

    @Override
    public void showMessage(String message) {
        MessageCommand command = new MessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class MessageCommand extends ViewCommand {
        public final String message;

        public MessageCommand(String message) {
            // One-shot: a message sent while no view is attached waits in the queue and is shown
            // by the next view, then removed, so a recreated view does not show it twice.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).showMessage(message);
        }
    }

    @Override
    public void setError(boolean hasError, String title, String caption) {
        ErrorCommand command = new ErrorCommand(hasError, title, caption);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setError(hasError, title, caption);
        }

        viewCommands.afterApply(command);
    }

    public class ErrorCommand extends ViewCommand {
        public final boolean hasError;
        public final String title;
        /**
         * Holds the caption argument under the name message and passes it back in the caption
         * slot, so the three arguments reach the view in their original order.
         */
        public final String message;

        public ErrorCommand(boolean hasError, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setError(hasError, title, message);
        }
    }

    @Override
    public void showDialog(DataError error) {
        DialogCommand command = new DialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(command);
    }

    public class DialogCommand extends ViewCommand {
        public final DataError error;

        public DialogCommand(DataError error) {
            // One-shot like showMessage, so a dialog is not reopened when the view is recreated
            // after it was shown.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).showDialog(error);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Example: setLoading(true) then setLoading(false) with no view attached leaves only the
        // false command queued, so the next view starts with loading off.
        LoadingCommand command = new LoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class LoadingCommand extends ViewCommand {
        public final boolean loading;

        public LoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setLoading(loading);
        }
    }

    @Override
    public void setEmptySeldeNex() {
        EmptySeldeNexCommand command = new EmptySeldeNexCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setEmptySeldeNex();
        }

        viewCommands.afterApply(command);
    }

    public class EmptySeldeNexCommand extends ViewCommand {

        public EmptySeldeNexCommand() {
            // Carries no arguments, so the tag alone identifies it; repeated calls collapse to one
            // queued command.
            super("setEmptySeldeNex", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setEmptySeldeNex();
        }
    }

    @Override
    public void showRateAppDialog(int orderId) {
        RateAppDialogCommand command = new RateAppDialogCommand(orderId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.showRateAppDialog(orderId);
        }

        viewCommands.afterApply(command);
    }

    public class RateAppDialogCommand extends ViewCommand {
        /**
         * Holds the orderId argument under the name position and returns it unchanged to
         * showRateAppDialog when replayed.
         */
        public final int position;

        public RateAppDialogCommand(int position) {
            super("showRateAppDialog", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).showRateAppDialog(position);
        }
    }

    @Override
    public void setCardNumber(Long convertedNumber) {
        CardNumberCommand command = new CardNumberCommand(convertedNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeldeNexView view : views) {
            view.setCardNumber(convertedNumber);
        }

        viewCommands.afterApply(command);
    }

    public class CardNumberCommand extends ViewCommand {
        /**
         * Kept as a boxed Long, so a null card number is queued and forwarded to the view as null.
         */
        public final Long cardNumber;

        public CardNumberCommand(Long cardNumber) {
            super("setCardNumber", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeldeNexView) mvpView).setCardNumber(cardNumber);
        }
    }
}
