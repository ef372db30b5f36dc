/*
 * Moxy view state for the goods list. Each interface call is wrapped in a command object, handed
 * to the command queue, then forwarded to every attached view. Each command also knows how to
 * re-run itself, which is how a view that attaches later catches up. Commands created with
 * AddToEndSingleStrategy replace an older one of the same kind in the queue, so only the latest
 * call survives; those with OneExecutionStateStrategy are dropped once they have run.
 */
package app.goods.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

public class GoodListViewState3 extends MvpViewState<GoodListView2> implements GoodListView2 {

    /**
     * Holds the cart given to setBasket, so the call can be replayed on a view that attaches after
     * it was made.
     */
    public class SetBasketCommand extends ViewCommand<GoodListView2> {
        public final Cart cart;

        public SetBasketCommand(Cart cart) {
            // The first argument is the command's tag, equal to the method name; the strategy
            // class decides how the queue keeps the command.
            super("setBasket", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setBasket(this.cart);
        }
    }

    @Override
    public void setBasket(Cart cart) {
        SetBasketCommand setBasketCommand = new SetBasketCommand(cart);
        // beforeApply runs before the no-view check, so the command is queued even when nothing is
        // attached and the view gets it on attach.
        this.viewCommands.beforeApply(setBasketCommand);
        if (hasNotView()) {
            return;
        }
        // Calls the view method directly rather than through apply; both paths reach the same
        // setBasket.
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setBasket(cart);
        }
        // afterApply lets the strategy act once the views have the command; an add-to-end-single
        // command stays queued for later views.
        this.viewCommands.afterApply(setBasketCommand);
    }

    /**
     * Carries a one-off message. Its strategy removes it after it has run, so a recreated view
     * does not repeat the message.
     */
    public class ShowMessageCommand extends ViewCommand<GoodListView2> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        // With no view attached, the message stays queued and is applied, then removed, when a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.showMessage(message);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * The three values are kept together, so a replay restores visibility, text and timer from one
     * call. A later setError(false, null, null) replaces an earlier visible error in the queue.
     */
    public class SetErrorCommand extends ViewCommand<GoodListView2> {
        public final String errorMessage;
        public final String timer;
        public final boolean visible;

        public SetErrorCommand(boolean visible, String errorMessage, String timer) {
            super("setError", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.errorMessage = errorMessage;
            this.timer = timer;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setError(this.visible, this.errorMessage, this.timer);
        }
    }

    @Override
    public void setError(boolean visible, String errorMessage, String timer) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(visible, errorMessage, timer);
        this.viewCommands.beforeApply(setErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setError(visible, errorMessage, timer);
        }
        this.viewCommands.afterApply(setErrorCommand);
    }

    /**
     * Holds the DataError for a dialog that is shown at most once per call and not again when the
     * view is recreated.
     */
    public class ShowDialogCommand extends ViewCommand<GoodListView2> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.showDialog(this.error);
        }
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.showDialog(dataError);
        }
        this.viewCommands.afterApply(showDialogCommand);
    }

    /**
     * Only the last loading flag is kept. If setLoading(false) was the latest call, a reattached
     * view sees false, not a stale true.
     */
    public class SetLoadingCommand extends ViewCommand<GoodListView2> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setLoading(this.loading);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setLoading(loading);
        }
        this.viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * Because the strategy keeps one command of this kind, marking good A and then good B leaves
     * only B's state for a later view; earlier per-good updates are not replayed.
     */
    public class SetGoodInBasketCommand extends ViewCommand<GoodListView2> {
        public final Good good;
        public final boolean inBasket;

        public SetGoodInBasketCommand(Good good, boolean inBasket) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            this.good = good;
            this.inBasket = inBasket;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setGoodInBasket(this.good, this.inBasket);
        }
    }

    @Override
    public void setGoodInBasket(Good good, boolean inBasket) {
        SetGoodInBasketCommand setGoodInBasketCommand = new SetGoodInBasketCommand(good, inBasket);
        this.viewCommands.beforeApply(setGoodInBasketCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setGoodInBasket(good, inBasket);
        }
        this.viewCommands.afterApply(setGoodInBasketCommand);
    }

    /**
     * Favourites and the main goods list are separate command kinds, so each keeps its own latest
     * list in the queue.
     */
    public class SetFavoriteGoodsCommand extends ViewCommand<GoodListView2> {
        public final List<Good> goods;

        public SetFavoriteGoodsCommand(List<Good> list) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.goods = list;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setFavoriteGoods(this.goods);
        }
    }

    @Override
    public void setFavoriteGoods(List<Good> list) {
        SetFavoriteGoodsCommand setFavoriteGoodsCommand = new SetFavoriteGoodsCommand(list);
        this.viewCommands.beforeApply(setFavoriteGoodsCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setFavoriteGoods(list);
        }
        this.viewCommands.afterApply(setFavoriteGoodsCommand);
    }

    /**
     * Stores the list reference given to setGoods; a replay hands that same reference to the view.
     */
    public class SetGoodsCommand extends ViewCommand<GoodListView2> {
        public final List<Good> goods;

        public SetGoodsCommand(List<Good> list) {
            super("setGoods", AddToEndSingleStrategy.class);
            this.goods = list;
        }

        @Override
        public void apply(GoodListView2 goodListView2) {
            goodListView2.setGoods(this.goods);
        }
    }

    @Override
    public void setGoods(List<Good> list) {
        SetGoodsCommand setGoodsCommand = new SetGoodsCommand(list);
        this.viewCommands.beforeApply(setGoodsCommand);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same list. With no view attached, the loop is skipped and
        // only the queued command remains.
        for (GoodListView2 goodListView2 : this.views) {
            goodListView2.setGoods(list);
        }
        this.viewCommands.afterApply(setGoodsCommand);
    }
}
