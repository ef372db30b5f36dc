/*
 * Moxy view state for BasketView: each interface call is wrapped in a command object, recorded in
 * the viewCommands queue under that command's strategy, and forwarded to every attached view.
 * Commands left in the queue are replayed to views that attach later, so presenter calls made
 * while no view is attached still reach the screen once one appears.
 */
package app.basket.support;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;

public class BasketViewState extends MvpViewState<BasketView> implements BasketView {

    /**
     * Carries the cart for setBasket; apply is what the queue calls when replaying the command to
     * a newly attached view.
     */
    public class SetBasketCommand extends ViewCommand<BasketView> {

        public final Cart cart;

        public SetBasketCommand(final Cart cart) {
            // The tag string and strategy class tell the queue how to store the command; with
            // AddToEndSingleStrategy a newer setBasket replaces the older one, so only the latest
            // cart is replayed.
            super("setBasket", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.setBasket(this.cart);
        }
    }

    public class SetLoadingCommand extends ViewCommand<BasketView> {

        public final boolean loading;

        public SetLoadingCommand(final boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.setLoading(this.loading);
        }
    }

    /**
     * One-execution command: it stays queued until delivered to a view and is then dropped, so a
     * dialog is not shown again on reattach.
     */
    public class ShowDialogCommand extends ViewCommand<BasketView> {

        public final DataError error;

        public ShowDialogCommand(final DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.showDialog(this.error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<BasketView> {

        public final String message;

        public ShowMessageCommand(final String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.showMessage(this.message);
        }
    }

    /**
     * Holds all three setError arguments so a replayed command restores the same loading flag,
     * title and message.
     */
    public class SetErrorCommand extends ViewCommand<BasketView> {

        public final boolean loading;

        public final String title;

        public final String message;

        public SetErrorCommand(final boolean loading, final String title, final String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.loading = loading;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.setError(this.loading, this.title, this.message);
        }
    }

    /**
     * Takes no arguments; under AddToEndSingleStrategy it remains in the queue after running, so a
     * view attaching later also receives showAuth.
     */
    public class ShowAuthCommand extends ViewCommand<BasketView> {

        public ShowAuthCommand() {
            super("showAuth", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.showAuth();
        }
    }

    public class CheckEmptyBasketCommand extends ViewCommand<BasketView> {

        public CheckEmptyBasketCommand() {
            super("checkEmptyBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final BasketView basketView) {
            basketView.checkEmptyBasket();
        }
    }

    @Override
    public void setBasket(final Cart cart) {
        // Steps shared by every method below: create the command, record it, stop if no view is
        // attached, call each view directly, then let the strategy finish.
        final SetBasketCommand command = new SetBasketCommand(cart);
        // Recording happens before the view check, so the command is kept even when nothing is
        // attached yet.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            // Returning here skips afterApply; for a one-execution command that leaves it queued
            // until a view attaches.
            return;
        }
        for (final BasketView view : views) {
            view.setBasket(cart);
        }
        // For AddToEndSingleStrategy this leaves the command in place; for
        // OneExecutionStateStrategy it removes it, since it has now been delivered.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(final String message) {
        final ShowMessageCommand command = new ShowMessageCommand(message);
        // ShowMessageCommand is one-execution, so a message sent while detached is shown once on
        // the next attach and then discarded.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setError(final boolean loading, final String title, final String message) {
        final SetErrorCommand command = new SetErrorCommand(loading, title, message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.setError(loading, title, message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(final DataError dataError) {
        final ShowDialogCommand command = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.showDialog(dataError);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(final boolean loading) {
        final SetLoadingCommand command = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.setLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuth() {
        final ShowAuthCommand command = new ShowAuthCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.showAuth();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void checkEmptyBasket() {
        final CheckEmptyBasketCommand command = new CheckEmptyBasketCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final BasketView view : views) {
            view.checkEmptyBasket();
        }
        this.viewCommands.afterApply(command);
    }
}
