/*
 * Keeps the good screen's view calls as tagged commands so that a view attaching later is brought
 * up to date. Eight of the twelve commands use AddToEndSingleStrategy, keeping only the newest per
 * tag; showMessage, showDialog, openHomeScreen and closeScreen use OneExecutionStateStrategy and
 * are delivered once. Each method registers its command before checking for a view and calls
 * afterApply only after delivery, so a call made while detached stays queued until attach. The
 * strategies chosen in the command constructors match the annotations on BelbeTecView.
 */
package app.goods.list;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

/**
 * Moxy view state for BelbeTecView. Each call is recorded as a command, then forwarded to every
 * attached view.
 */
public class GoodViewState extends MvpViewState<BelbeTecView> implements BelbeTecView {

    /**
     * The newest Cart is what a view gets on attach; earlier carts are evicted by tag setBasket.
     */
    @Override
    public void setBasket(Cart cart) {
        GoodViewState.SetBasketCommand command = new GoodViewState.SetBasketCommand(cart);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setBasket(cart);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The good and its analogs are stored as one command, so replay always restores them together
     * from the same call.
     */
    @Override
    public void setGood(Good good, List<Good> analogs) {
        GoodViewState.SetGoodCommand command = new GoodViewState.SetGoodCommand(good, analogs);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setGood(good, analogs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Detached calls queue the message; it is shown on the next attach and then dropped, never
     * twice.
     */
    @Override
    public void showMessage(String message) {
        GoodViewState.ShowMessageCommand command = new GoodViewState.ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Example: setError(true, e, s) then setError(false, null, null) leaves only the second, so a
     * view attaching again receives setError(false, null, null) alone.
     */
    @Override
    public void setError(boolean result, String errorString, String itemsString) {
        GoodViewState.SetErrorCommand command =
                new GoodViewState.SetErrorCommand(result, errorString, itemsString);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setError(result, errorString, itemsString);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same one-shot delivery as showMessage; a dialog is not raised again when a view attaches
     * again.
     */
    @Override
    public void showDialog(DataError error) {
        GoodViewState.ShowDialogCommand command = new GoodViewState.ShowDialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setLoading(true) followed by setLoading(false) keeps only false, so a view attached
     * afterwards never receives the stale true.
     */
    @Override
    public void setLoading(boolean result) {
        GoodViewState.SetLoadingCommand command = new GoodViewState.SetLoadingCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setLoading(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag ignores the product: marking good A then good B leaves only B's command for replay.
     */
    @Override
    public void setGoodInBasket(Good product, boolean result) {
        GoodViewState.SetGoodInBasketCommand command =
                new GoodViewState.SetGoodInBasketCommand(product, result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setGoodInBasket(product, result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest analog list is replayed, so callers must pass the whole list each time for a
     * view attaching again to see all of it.
     */
    @Override
    public void setFavoriteGoods(List<Good> analogs) {
        GoodViewState.SetFavoriteGoodsCommand command =
                new GoodViewState.SetFavoriteGoodsCommand(analogs);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setFavoriteGoods(analogs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Favourite button state is restored from the last flag passed.
     */
    @Override
    public void changeFavButton(boolean result) {
        GoodViewState.ChangeFavButtonCommand command =
                new GoodViewState.ChangeFavButtonCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.changeFavButton(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Related goods are replayed independently of setGood because their tag differs.
     */
    @Override
    public void setRelated(List<Good> result) {
        GoodViewState.SetRelatedCommand command = new GoodViewState.SetRelatedCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.setRelated(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation requested while detached is queued, performed once on attach, then removed.
     */
    @Override
    public void openHomeScreen() {
        GoodViewState.OpenHomeScreenCommand command = new GoodViewState.OpenHomeScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.openHomeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closing follows the same one-shot rule, so each call closes the screen at most once.
     */
    @Override
    public void closeScreen() {
        GoodViewState.CloseScreenCommand command = new GoodViewState.CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BelbeTecView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the Cart reference as passed, not a copy.
     */
    public class SetBasketCommand extends ViewCommand {
        public final Cart cart;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setBasket(cart);
        }

        public SetBasketCommand(Cart ctx) {
            super("setBasket", AddToEndSingleStrategy.class);
            cart = ctx;
        }
    }

    /**
     * Fields are named product and analogs; apply passes them to setGood in that order.
     */
    public class SetGoodCommand extends ViewCommand {
        public final Good product;
        public final List<Good> analogs;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setGood(product, analogs);
        }

        public SetGoodCommand(Good product, List<Good> analogs) {
            super("setGood", AddToEndSingleStrategy.class);
            this.product = product;
            this.analogs = analogs;
        }
    }

    /**
     * One-shot message text, removed from the queue once delivered.
     */
    public class ShowMessageCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).showMessage(message);
        }

        public ShowMessageCommand(String ctx) {
            super("showMessage", OneExecutionStateStrategy.class);
            message = ctx;
        }
    }

    /**
     * The constructor's second and third arguments become errorString and itemsString, matching
     * setError's parameter order despite the different parameter names.
     */
    public class SetErrorCommand extends ViewCommand {
        public final boolean result;
        public final String errorString;
        public final String itemsString;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setError(result, errorString, itemsString);
        }

        public SetErrorCommand(boolean ctx, String responseString,
                        String serverString) {
            super("setError", AddToEndSingleStrategy.class);
            result = ctx;
            errorString = responseString;
            itemsString = serverString;
        }
    }

    /**
     * One-shot; a DataError delivered once is not replayed.
     */
    public class ShowDialogCommand extends ViewCommand {
        public final DataError error;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).showDialog(error);
        }

        public ShowDialogCommand(DataError ctx) {
            super("showDialog", OneExecutionStateStrategy.class);
            error = ctx;
        }
    }

    /**
     * Boolean loading flag kept under tag setLoading.
     */
    public class SetLoadingCommand extends ViewCommand {
        public final boolean result;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setLoading(result);
        }

        public SetLoadingCommand(boolean ctx) {
            super("setLoading", AddToEndSingleStrategy.class);
            result = ctx;
        }
    }

    /**
     * Pairs the good with its basket flag so both are restored in one call.
     */
    public class SetGoodInBasketCommand extends ViewCommand {
        public final Good product;
        public final boolean result;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setGoodInBasket(product, result);
        }

        public SetGoodInBasketCommand(Good inProduct, boolean ctx) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            product = inProduct;
            result = ctx;
        }
    }

    /**
     * Stores the list reference; changes to that list after the call are visible on replay.
     */
    public class SetFavoriteGoodsCommand extends ViewCommand {
        public final List<Good> analogs;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setFavoriteGoods(analogs);
        }

        public SetFavoriteGoodsCommand(List<Good> analogs) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.analogs = analogs;
        }
    }

    /**
     * Last favourite flag, replayed through changeFavButton.
     */
    public class ChangeFavButtonCommand extends ViewCommand {
        public final boolean result;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).changeFavButton(result);
        }

        public ChangeFavButtonCommand(boolean ctx) {
            super("changeFavButton", AddToEndSingleStrategy.class);
            result = ctx;
        }
    }

    /**
     * No fields: navigation carries no arguments and runs once.
     */
    public class OpenHomeScreenCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).openHomeScreen();
        }

        public OpenHomeScreenCommand() {
            super("openHomeScreen", OneExecutionStateStrategy.class);
        }
    }

    /**
     * No fields; one-shot like the navigation command.
     */
    public class CloseScreenCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).closeScreen();
        }

        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Related goods list for setRelated, kept singly under its own tag.
     */
    public class SetRelatedCommand extends ViewCommand {
        public final List<Good> result;

        @Override
        public void apply(MvpView mvpView) {
            ((BelbeTecView) mvpView).setRelated(result);
        }

        public SetRelatedCommand(List<Good> res) {
            super("setRelated", AddToEndSingleStrategy.class);
            result = res;
        }
    }
}
