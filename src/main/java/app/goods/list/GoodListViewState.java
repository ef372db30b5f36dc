/*
 * Moxy view state for GoodListView: each view call is wrapped in a tagged command, registered with
 * the command queue, applied to every attached view and then settled by its strategy. While no
 * view is attached the call stops after registration, so the queued command is applied when a view
 * attaches. Fifteen of the eighteen commands use AddToEndSingleStrategy, which keeps only the
 * newest command per tag; resetList, showMessage and showDialog use OneExecutionStateStrategy and
 * run once. Command class names and tags differ from the methods they serve, so match them by the
 * call made in apply.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Tap;

public class GoodListViewState extends MvpViewState<GoodListView> implements GoodListView {

    @Override
    public void setRefreshing(boolean value) {
        ShowNoProductsFilterCommand command = new ShowNoProductsFilterCommand(value);
        // Registration comes first so the command is stored under its strategy even when no view
        // is attached yet; AddToEndSingleStrategy drops any earlier command tagged
        // showNoProductsFilter.
        viewCommands.beforeApply(command);
        // Without a view the method ends here and afterApply is skipped, leaving the command
        // queued for replay on attach.
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.setRefreshing(value);
        }
        // afterApply lets the strategy settle the command after delivery; under
        // AddToEndSingleStrategy it stays queued, so a view attached later still receives the last
        // refreshing flag.
        viewCommands.afterApply(command);
    }

    /**
     * Stored under tag setNextGoods; only the most recent list is replayed, so two calls with
     * lists A and B restore just B.
     */
    @Override
    public void showGoods(List<Good> goods) {
        SetNextGoodsCommand command = new SetNextGoodsCommand(goods);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showGoods(goods);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Integer is passed through as given, null included; the latest value is kept under tag
     * setTotalPage.
     */
    @Override
    public void setLastPage(Integer totalPage) {
        SetTotalPageCommand command = new SetTotalPageCommand(totalPage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.setLastPage(totalPage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Brands travel in a command tagged setSearchHistory; each new call replaces the stored one
     * rather than adding to it.
     */
    @Override
    public void showBrands(ArrayList<String> brands) {
        SetSearchHistoryCommand command = new SetSearchHistoryCommand(brands);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showBrands(brands);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Filters are kept under tag setGoodsSuggestions, one entry at most, replaced by each call.
     */
    @Override
    public void showFilters(ArrayList<String> filters) {
        SetGoodsSuggestionsCommand command = new SetGoodsSuggestionsCommand(filters);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showFilters(filters);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses tag setTaps, distinct from the initializationTaps tag of showSuggestions, so the two
     * tap lists are kept side by side and replayed independently.
     */
    @Override
    public void showTaps(ArrayList<Tap> tabs) {
        SetTapsCommand command = new SetTapsCommand(tabs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showTaps(tabs);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The last cart passed here is what a view receives when it attaches again.
     */
    @Override
    public void showCart(Cart cart) {
        SetBasketCommand command = new SetBasketCommand(cart);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showCart(cart);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: with a view attached, the strategy removes the command in afterApply, so the
     * message is not shown again; with no view it waits in the queue and is shown once on attach.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Error state replays: showError(true, ...) followed by showError(false, ...) leaves only the
     * false command, so a view attaching again receives just that one.
     */
    @Override
    public void showError(boolean value, String errorString, String response) {
        SetErrorCommand command = new SetErrorCommand(value, errorString, response);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showError(value, errorString, response);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same one-shot rule as showMessage, so a view attaching again does not reopen a
     * dialog already delivered.
     */
    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand command = new ShowDialogCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showDialog(error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Example: setLoading(true) then setLoading(false) with no view attached; both register under
     * tag setLoading, the second evicts the first, and on attach the view gets setLoading(false)
     * once.
     */
    @Override
    public void setLoading(boolean flag) {
        SetLoadingCommand command = new SetLoadingCommand(flag);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.setLoading(flag);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag does not include the product, so updateGood(A, true) followed by updateGood(B,
     * false) keeps only B's command for replay.
     */
    @Override
    public void updateGood(Good product, boolean value) {
        SetGoodInBasketCommand command = new SetGoodInBasketCommand(product, value);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.updateGood(product, value);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Although this appends, its command is tagged setFavoriteGoods and kept singly, so replay
     * delivers only the most recent batch passed here.
     */
    @Override
    public void appendGoods(List<Good> goods) {
        SetFavoriteGoodsCommand command = new SetFavoriteGoodsCommand(goods);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.appendGoods(goods);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Accepts a list of any element type and hands it on unchanged; the newest list is kept under
     * tag setGoods.
     */
    @Override
    public void showProducts(List<?> goods) {
        SetGoodsCommand command = new SetGoodsCommand(goods);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showProducts(goods);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A reset carries no data and runs once: applied and dropped if a view is attached, otherwise
     * held and delivered at the next attach only.
     */
    @Override
    public void resetList() {
        SetDischargePagesCommand command = new SetDischargePagesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.resetList();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The int is stored in a command tagged setCurrentPage, and the latest value is replayed.
     */
    @Override
    public void setMinPrice(int page) {
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.setMinPrice(page);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Tag showOrderRareDrug holds one notice at most; the product string and flag travel together.
     */
    @Override
    public void showNotice(String product, boolean value) {
        ShowOrderRareDrugCommand command = new ShowOrderRareDrugCommand(product, value);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showNotice(product, value);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest tap list is kept; an empty list is stored like any other and replaces the
     * previous one.
     */
    @Override
    public void showSuggestions(ArrayList<Tap> tabs) {
        InitTapsCommand command = new InitTapsCommand(tabs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GoodListView view : views) {
            view.showSuggestions(tabs);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made to that list
     * show up on replay.
     */
    public class InitTapsCommand extends ViewCommand {
        public final ArrayList<Tap> taps;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showSuggestions(taps);
        }

        public InitTapsCommand(ArrayList<Tap> ctx) {
            super("initializationTaps", AddToEndSingleStrategy.class);
            taps = ctx;
        }
    }

    /**
     * Serves setRefreshing despite its name; apply passes the stored flag back to setRefreshing.
     */
    public class ShowNoProductsFilterCommand extends ViewCommand {
        public final boolean flag;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).setRefreshing(flag);
        }

        public ShowNoProductsFilterCommand(boolean ctx) {
            super("showNoProductsFilter", AddToEndSingleStrategy.class);
            flag = ctx;
        }
    }

    /**
     * Tag setGoodInBasket; apply restores updateGood with the stored product and flag.
     */
    public class SetGoodInBasketCommand extends ViewCommand {
        public final Good product;
        public final boolean value;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).updateGood(product, value);
        }

        public SetGoodInBasketCommand(Good inProduct, boolean ctx) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            product = inProduct;
            value = ctx;
        }
    }

    /**
     * Has no fields because resetList takes no arguments; its one-shot strategy keeps it from
     * being replayed after delivery.
     */
    public class SetDischargePagesCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).resetList();
        }

        public SetDischargePagesCommand() {
            super("setDischargePages", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Stores the value given to setMinPrice and replays it through the same method.
     */
    public class SetCurrentPageCommand extends ViewCommand {
        public final int page;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).setMinPrice(page);
        }

        public SetCurrentPageCommand(int ctx) {
            super("setCurrentPage", AddToEndSingleStrategy.class);
            page = ctx;
        }
    }

    /**
     * Pairs the notice text with its flag so replay restores both in one showNotice call.
     */
    public class ShowOrderRareDrugCommand extends ViewCommand {
        public final String product;
        public final boolean value;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showNotice(product, value);
        }

        public ShowOrderRareDrugCommand(String inProduct, boolean ctx) {
            super("showOrderRareDrug", AddToEndSingleStrategy.class);
            product = inProduct;
            value = ctx;
        }
    }

    /**
     * Holds the Cart reference, not a copy, so replay shows that object as it is at replay time.
     */
    public class SetBasketCommand extends ViewCommand {
        public final Cart cart;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showCart(cart);
        }

        public SetBasketCommand(Cart ctx) {
            super("setBasket", AddToEndSingleStrategy.class);
            cart = ctx;
        }
    }

    /**
     * Tap list for showTaps, replayed under tag setTaps.
     */
    public class SetTapsCommand extends ViewCommand {
        public final ArrayList<Tap> taps;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showTaps(taps);
        }

        public SetTapsCommand(ArrayList<Tap> ctx) {
            super("setTaps", AddToEndSingleStrategy.class);
            taps = ctx;
        }
    }

    /**
     * Replays showFilters with the stored strings.
     */
    public class SetGoodsSuggestionsCommand extends ViewCommand {
        public final ArrayList<String> filters;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showFilters(filters);
        }

        public SetGoodsSuggestionsCommand(ArrayList<String> ctx) {
            super("setGoodsSuggestions", AddToEndSingleStrategy.class);
            filters = ctx;
        }
    }

    /**
     * Brand strings replayed through showBrands.
     */
    public class SetSearchHistoryCommand extends ViewCommand {
        public final ArrayList<String> brands;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showBrands(brands);
        }

        public SetSearchHistoryCommand(ArrayList<String> ctx) {
            super("setSearchHistory", AddToEndSingleStrategy.class);
            brands = ctx;
        }
    }

    /**
     * Holds only the goods of one appendGoods call; earlier batches are not kept in the command.
     */
    public class SetFavoriteGoodsCommand extends ViewCommand {
        public final List<Good> goods;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).appendGoods(goods);
        }

        public SetFavoriteGoodsCommand(List<Good> goods) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }
    }

    /**
     * Boxed Integer, so a null total page is stored and replayed as null.
     */
    public class SetTotalPageCommand extends ViewCommand {
        public final Integer totalPage;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).setLastPage(totalPage);
        }

        public SetTotalPageCommand(Integer ctx) {
            super("setTotalPage", AddToEndSingleStrategy.class);
            totalPage = ctx;
        }
    }

    /**
     * Replays showGoods with the stored list reference.
     */
    public class SetNextGoodsCommand extends ViewCommand {
        public final List<Good> goods;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showGoods(goods);
        }

        public SetNextGoodsCommand(List<Good> goods) {
            super("setNextGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }
    }

    /**
     * The wildcard list type mirrors showProducts, which accepts lists of any element type.
     */
    public class SetGoodsCommand extends ViewCommand {
        public final List<?> goods;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showProducts(goods);
        }

        public SetGoodsCommand(List<?> goods) {
            super("setGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }
    }

    /**
     * One-shot command; once applied to a view it is removed and never re-sent.
     */
    public class ShowDialogCommand extends ViewCommand {
        public final DataError error;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showDialog(error);
        }

        public ShowDialogCommand(DataError ctx) {
            super("showDialog", OneExecutionStateStrategy.class);
            error = ctx;
        }
    }

    /**
     * Same one-shot rule as dialogs; the constructor argument becomes the message.
     */
    public class ShowMessageCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showMessage(message);
        }

        public ShowMessageCommand(String errorMessage) {
            super("showMessage", OneExecutionStateStrategy.class);
            message = errorMessage;
        }
    }

    /**
     * Fields keep the three showError arguments in order: flag, error string, response string.
     */
    public class SetErrorCommand extends ViewCommand {
        public final boolean val;
        public final String errorString;
        public final String responseString;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).showError(val, errorString, responseString);
        }

        public SetErrorCommand(boolean ctx, String errorString, String responseString) {
            super("setError", AddToEndSingleStrategy.class);
            val = ctx;
            this.errorString = errorString;
            this.responseString = responseString;
        }
    }

    /**
     * Loading flag replayed under tag setLoading; the newest value wins.
     */
    public class SetLoadingCommand extends ViewCommand {
        public final boolean flag;

        @Override
        public void apply(MvpView mvpView) {
            ((GoodListView) mvpView).setLoading(flag);
        }

        public SetLoadingCommand(boolean ctx) {
            super("setLoading", AddToEndSingleStrategy.class);
            flag = ctx;
        }
    }
}
