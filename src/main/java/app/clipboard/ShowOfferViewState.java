/*
 * Moxy view state for the offer screen; the presenter calls these methods in place of the view.
 * Each method wraps its arguments in a command, records it with beforeApply, forwards the call to
 * every attached view and then calls afterApply. When no view is attached, the call is only
 * queued, and the queue replays it later through the command's apply. AddToEndSingleStrategy
 * commands keep only the newest command per tag, while OneExecutionStateStrategy commands are
 * dropped once they have run.
 */
package app.clipboard;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer;

public class ShowOfferViewState extends MvpViewState<ShowOfferView> implements ShowOfferView {
    /**
     * The command is recorded before forwarding, so a view that attaches later still receives the
     * latest offer.
     */
    public void showOffer(PersonalOffer offer) {
        ShowOfferViewState.SetOfferCommand command = new ShowOfferViewState.SetOfferCommand(offer);
        this.viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped too, and the command waits in the queue
        // until a view attaches.
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.showOffer(offer);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The command class is named SetBasketCommand, but its tag is showBasket; the tag, not the
     * class name, decides which earlier command gets replaced.
     */
    public void showBasket(Cart basket) {
        ShowOfferViewState.SetBasketCommand command = new ShowOfferViewState.SetBasketCommand(basket);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.showBasket(basket);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each message is a separate one-shot command. beforeApply queues it, and afterApply removes
     * it once the attached views have shown it, so it is not replayed. If no view is attached, the
     * message waits in the queue and is shown on the next attach.
     */
    public void showMessage(String message) {
        ShowOfferViewState.ShowMessageCommand command = new ShowOfferViewState.ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.showMessage(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The three arguments are replayed together, and any later call replaces the earlier error
     * command because they share one tag.
     */
    public void setError(boolean flag, String title, String text) {
        ShowOfferViewState.SetErrorCommand command = new ShowOfferViewState.SetErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.setError(flag, title, text);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot like showMessage, so a dialog for an error is not raised again on reattach.
     */
    public void showDialog(DataError error) {
        ShowOfferViewState.ShowDialogCommand command = new ShowOfferViewState.ShowDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.showDialog(error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest loading value survives in the queue, so a reattached view sees the final
     * value rather than every toggle.
     */
    public void setLoading(boolean loading) {
        ShowOfferViewState.SetLoadingCommand command = new ShowOfferViewState.SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.setLoading(loading);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * All goods share the single setGoodInBasket tag, so the queue keeps only the most recent
     * call. For example, if good A is added and then good B, only B's flag would be replayed to a
     * reattached view.
     */
    public void setGoodInBasket(Good good, boolean inBasket) {
        ShowOfferViewState.SetGoodInBasketCommand command = new ShowOfferViewState.SetGoodInBasketCommand(good, inBasket);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.setGoodInBasket(good, inBasket);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The list reference is stored as passed. FavoriteAddRunnable and FavoriteRemoveRunnable pass
     * a fresh copy on each change, so a replay shows the list as it was at that call.
     */
    public void setFavoriteGoods(List<Good> favoriteGoods) {
        ShowOfferViewState.SetFavoriteGoodsCommand command = new ShowOfferViewState.SetFavoriteGoodsCommand(favoriteGoods);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.setFavoriteGoods(favoriteGoods);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replaces any earlier setGoods command, so a replay delivers only the newest goods list.
     */
    public void setGoods(List<Good> goods) {
        ShowOfferViewState.SetGoodsCommand command = new ShowOfferViewState.SetGoodsCommand(goods);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.setGoods(goods);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued form of setGoods; the queue calls apply when it replays to a newly attached view.
     */
    public class SetGoodsCommand extends ViewCommand<ShowOfferView> {
        public final List<Good> goods;

        public void apply(ShowOfferView view) {
            view.setGoods(this.goods);
        }

        public SetGoodsCommand(List<Good> goods) {
            // The tag given here is what deduplication compares, so reusing another method's tag
            // would let those commands evict each other.
            super("setGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }
    }

    /**
     * Queued form of setFavoriteGoods, holding the list passed at call time.
     */
    public class SetFavoriteGoodsCommand extends ViewCommand<ShowOfferView> {
        public final List<Good> favoriteGoods;

        public void apply(ShowOfferView view) {
            view.setFavoriteGoods(this.favoriteGoods);
        }

        public SetFavoriteGoodsCommand(List<Good> favoriteGoods) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.favoriteGoods = favoriteGoods;
        }
    }

    /**
     * Holds both the good and the flag, so a replay restores the exact pair from the last call.
     */
    public class SetGoodInBasketCommand extends ViewCommand<ShowOfferView> {
        public final Good good;
        public final boolean inBasket;

        public void apply(ShowOfferView view) {
            view.setGoodInBasket(this.good, this.inBasket);
        }

        public SetGoodInBasketCommand(Good good, boolean inBasket) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            this.good = good;
            this.inBasket = inBasket;
        }
    }

    /**
     * Keeps the last loading value for replay.
     */
    public class SetLoadingCommand extends ViewCommand<ShowOfferView> {
        public final boolean loading;

        public void apply(ShowOfferView view) {
            view.setLoading(this.loading);
        }

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }
    }

    /**
     * Uses OneExecutionStateStrategy to match the annotation on showDialog in the interface.
     */
    public class ShowDialogCommand extends ViewCommand<ShowOfferView> {
        public final DataError error;

        public void apply(ShowOfferView view) {
            view.showDialog(this.error);
        }

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }
    }

    /**
     * Keeps all three error arguments for replay, nulls included.
     */
    public class SetErrorCommand extends ViewCommand<ShowOfferView> {
        public final boolean flag;
        public final String title;
        public final String text;

        public void apply(ShowOfferView view) {
            view.setError(this.flag, this.title, this.text);
        }

        public SetErrorCommand(boolean flag, String title, String text) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = flag;
            this.title = title;
            this.text = text;
        }
    }

    /**
     * One-shot message command, removed from the queue after it has run.
     */
    public class ShowMessageCommand extends ViewCommand<ShowOfferView> {
        public final String message;

        public void apply(ShowOfferView view) {
            view.showMessage(this.message);
        }

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }
    }

    /**
     * Takes no arguments. Like the other state commands, the newest resetState replaces older ones
     * and moves to the end of the queue, so a replay runs it after state set before it and before
     * state set after it.
     */
    public void resetState() {
        ShowOfferViewState.ResetStateCommand command = new ShowOfferViewState.ResetStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ShowOfferView view = (ShowOfferView)iterator.next();
                view.resetState();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued form of resetState, with nothing to store.
     */
    public class ResetStateCommand extends ViewCommand<ShowOfferView> {
        public void apply(ShowOfferView view) {
            view.resetState();
        }

        public ResetStateCommand() {
            super("resetState", AddToEndSingleStrategy.class);
        }
    }

    /**
     * Replays showBasket with the cart passed at call time.
     */
    public class SetBasketCommand extends ViewCommand<ShowOfferView> {
        public final Cart basket;

        public void apply(ShowOfferView view) {
            view.showBasket(this.basket);
        }

        public SetBasketCommand(Cart basket) {
            super("showBasket", AddToEndSingleStrategy.class);
            this.basket = basket;
        }
    }

    /**
     * Replays showOffer; because it is tagged showOffer, each new offer replaces the previous one
     * in the queue.
     */
    public class SetOfferCommand extends ViewCommand<ShowOfferView> {
        public final PersonalOffer offer;

        public void apply(ShowOfferView view) {
            view.showOffer(this.offer);
        }

        public SetOfferCommand(PersonalOffer offer) {
            super("showOffer", AddToEndSingleStrategy.class);
            this.offer = offer;
        }
    }
}
