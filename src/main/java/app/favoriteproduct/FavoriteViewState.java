/*
 * Implements the favorites view as a Moxy command queue. Each method wraps its arguments in a
 * command tagged with the method name, queues it, calls the method directly on every attached
 * view, and then lets the strategy finish. apply serves replay, when queued commands reach a view
 * that attaches later. Add-to-end-single commands keep only the newest per tag and replay on each
 * attach. Messages and dialogs leave the queue after one delivery.
 */
package app.favoriteproduct;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

public class FavoriteViewState extends MvpViewState<FavoriteView> implements FavoriteView {

    /// *** SET BASKET *** ///

    public class SetBasketCommand extends ViewCommand<FavoriteView> {
        /**
         * The cart is held as given, so replay delivers this same object rather than a snapshot of
         * it.
         */
        public final Cart cart;

        public SetBasketCommand(Cart cart) {
            super("setBasket", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setBasket(this.cart);
        }
    }

    @Override
    public void setBasket(Cart cart) {
        SetBasketCommand command = new SetBasketCommand(cart);
        // Queuing comes before the view check, so a basket set while no view is attached still
        // reaches the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.setBasket(cart);
        }
        // For add-to-end-single this step leaves the command queued, so the basket is set again on
        // every reattach.
        viewCommands.afterApply(command);
    }

    /// *** SHOW MESSAGE *** ///

    public class ShowMessageCommand extends ViewCommand<FavoriteView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // One-execution: the message is delivered to a view once and then removed from the
            // queue.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        // If no view is attached, the message stays queued and is shown to the first view that
        // attaches, then dropped.
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET ERROR *** ///

    public class SetErrorCommand extends ViewCommand<FavoriteView> {
        public final boolean visible;
        public final String message;
        public final String timer;

        public SetErrorCommand(boolean visible, String message, String timer) {
            super("setError", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.message = message;
            this.timer = timer;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setError(this.visible, this.message, this.timer);
        }
    }

    @Override
    public void setError(boolean visible, String message, String timer) {
        // Example: setError(true, msg, timer) followed by setError(false, null, null) from a
        // successful load leaves only the hiding command to replay.
        SetErrorCommand command = new SetErrorCommand(visible, message, timer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.setError(visible, message, timer);
        }
        viewCommands.afterApply(command);
    }

    /// *** SHOW DIALOG *** ///

    public class ShowDialogCommand extends ViewCommand<FavoriteView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showDialog(this.error);
        }
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand command = new ShowDialogCommand(error);
        viewCommands.beforeApply(command);
        // A dialog requested while no view is attached waits in the queue and is shown once on
        // attach.
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.showDialog(error);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET LOADING *** ///

    public class SetLoadingCommand extends ViewCommand<FavoriteView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setLoading(this.loading);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // Calls with true and then false keep only false in the queue, so a returning view does
        // not show loading.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.setLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET GOOD IN BASKET *** ///

    public class SetGoodInBasketCommand extends ViewCommand<FavoriteView> {
        public final Good good;
        public final boolean inBasket;

        public SetGoodInBasketCommand(Good good, boolean inBasket) {
            // All goods share this tag, so only the latest call survives: marking good A and then
            // good B replays only B's mark to a reattached view.
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            this.good = good;
            this.inBasket = inBasket;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setGoodInBasket(this.good, this.inBasket);
        }
    }

    @Override
    public void setGoodInBasket(Good good, boolean inBasket) {
        SetGoodInBasketCommand command = new SetGoodInBasketCommand(good, inBasket);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.setGoodInBasket(good, inBasket);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET GOODS *** ///

    public class SetFavoriteGoodsCommand extends ViewCommand<FavoriteView> {
        /**
         * The list reference is kept, so changes made to the list later appear when the command is
         * replayed.
         */
        public final List<Good> goods;

        public SetFavoriteGoodsCommand(List<Good> goods) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setFavoriteGoods(this.goods);
        }
    }

    @Override
    public void setFavoriteGoods(List<Good> goods) {
        SetFavoriteGoodsCommand command = new SetFavoriteGoodsCommand(goods);
        viewCommands.beforeApply(command);
        // Without a view the list only waits in the queue, and a later call replaces it there.
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.setFavoriteGoods(goods);
        }
        viewCommands.afterApply(command);
    }

    /// *** SHOW AUTH *** ///

    public class ShowAuthCommand extends ViewCommand<FavoriteView> {
        public ShowAuthCommand() {
            // The command takes no arguments, so every call is the same; the single strategy keeps
            // one copy, which replays the auth prompt on each attach.
            super("showAuth", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FavoriteView view) {
            view.showAuth();
        }
    }

    @Override
    public void showAuth() {
        ShowAuthCommand command = new ShowAuthCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.showAuth();
        }
        viewCommands.afterApply(command);
    }

    /// *** UPDATE TITLE *** ///

    public class UpdateTitleCommand extends ViewCommand<FavoriteView> {
        public UpdateTitleCommand() {
            // Handled like showAuth: one queued command calls updateTitle again whenever a view
            // attaches.
            super("updateTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FavoriteView view) {
            view.updateTitle();
        }
    }

    @Override
    public void updateTitle() {
        UpdateTitleCommand command = new UpdateTitleCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteView view : views) {
            view.updateTitle();
        }
        viewCommands.afterApply(command);
    }
}
