/*
 * Moxy view-state proxy for SaleListView. The presenter calls these methods instead of the real
 * screen. Each call is wrapped in a command object, recorded in the viewCommands queue by that
 * command's strategy, and forwarded to every attached view. When a view attaches later, the queued
 * commands are re-applied through their apply methods, so the screen is rebuilt from the latest
 * recorded state. Every method follows the same record, forward and finish sequence, and they
 * differ only in the command built and its strategy.
 */
package app.ui.salelist;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

/**
 * views and viewCommands are inherited from MvpViewState. views holds the attached screens, and
 * viewCommands is the replay queue that the strategies edit.
 */
public class SaleListViewState extends MvpViewState<SaleListView> implements SaleListView {

    @Override
    public void showNextSaleList(List<Good> nextSales) {
        // Next-page lists are queued separately from setSaleList. After a reattach, the view gets
        // the last full list and the last next-page list, not every page appended in between.
        SetNextSaleListCommand command = new SetNextSaleListCommand(nextSales);
        // Runs before the view check so the strategy records the command even when nothing is
        // attached. With AddToEndSingleStrategy, an earlier command of the same kind is removed
        // and this one is appended.
        viewCommands.beforeApply(command);

        // With no view attached, returning here skips afterApply. The command stays queued and is
        // applied when a view attaches.
        if (hasNotView()) return;
        // Every attached view gets the same arguments, in the order of the views collection.
        for (SaleListView view : views) view.showNextSaleList(nextSales);

        // Lets the strategy act after delivery. AddToEndSingleStrategy keeps the command for
        // replay, while OneExecutionStateStrategy removes it here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTotalPage(Integer totalPage) {
        SetTotalPageCommand command = new SetTotalPageCommand(totalPage);
        // totalPage may be null. It is stored and forwarded unchanged, and GoodsConsumer and
        // PromoConsumer pass the meta's last page here.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showTotalPage(totalPage);

        viewCommands.afterApply(command);
    }

    @Override
    public void showSaleList(List<Good> saleList) {
        SetSaleListCommand command = new SetSaleListCommand(saleList);
        // A new full list replaces any earlier queued setSaleList, so a reattached view sees only
        // the latest full list.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showSaleList(saleList);

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedTab(int tab) {
        SetTabCommand command = new SetTabCommand(tab);
        // Only the last tab index is kept. For example, selecting tabs 0 and then 2 while detached
        // replays just 2.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showSelectedTab(tab);

        viewCommands.afterApply(command);
    }

    @Override
    public void showCatalog(String catalogName) {
        SetCatalogCommand command = new SetCatalogCommand(catalogName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showCatalog(catalogName);

        viewCommands.afterApply(command);
    }

    @Override
    public void showBasket(Cart cart) {
        // The command holds the Cart reference, so a replay shows that object's contents as they
        // are at replay time.
        SetBasketCommand command = new SetBasketCommand(cart);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showBasket(cart);

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Recorded with OneExecutionStateStrategy. A message sent while detached is shown once
        // when a view attaches and then dropped, and a message already shown is not replayed on a
        // later attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(boolean isError, String errorTitle, String errorMessage) {
        // A call of showError(false, null, null) replaces any queued error command, so a later
        // attach does not bring back an old error.
        SetErrorCommand command = new SetErrorCommand(isError, errorTitle, errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showError(isError, errorTitle, errorMessage);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand command = new ShowDialogCommand(error);
        // Like showMessage, a dialog is delivered once and removed, so the same DataError is not
        // shown again on reattach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showDialog(error);

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        // Example: calling showLoading(true) and then showLoading(false) while detached leaves
        // only setLoading(false) queued, so the attaching view starts in the not-loading state.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showLoading(isLoading);

        viewCommands.afterApply(command);
    }

    @Override
    public void setGoodInBasket(Good good, boolean inCart) {
        // All goods share one command kind, so only the last call is replayed. For example,
        // marking good A and then good B while detached replays only B's flag, and A's flag is not
        // restored by replay.
        SetGoodInBasketCommand command = new SetGoodInBasketCommand(good, inCart);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.setGoodInBasket(good, inCart);

        viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteGoods(List<Good> favoriteGoods) {
        // The command keeps the list reference it is given. The basket actions pass a fresh copy
        // each time, so a list already queued is not altered by them.
        SetFavoriteGoodsCommand command = new SetFavoriteGoodsCommand(favoriteGoods);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showFavoriteGoods(favoriteGoods);

        viewCommands.afterApply(command);
    }

    @Override
    public void openAuthScreen() {
        // Navigation runs once. With no view attached, it waits in the queue and runs on the next
        // attach.
        OpenAuthScreenCommand command = new OpenAuthScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.openAuthScreen();

        viewCommands.afterApply(command);
    }

    @Override
    public void showDischargePages() {
        // A command with no arguments. It is delivered once and then removed, so it does not
        // repeat on reattach.
        SetDischargePagesCommand command = new SetDischargePagesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showDischargePages();

        viewCommands.afterApply(command);
    }

    @Override
    public void showCurrentPage(int page) {
        // Only the latest page number survives. PromoPageConsumer calls this for each appended
        // page, so if pages 2 and 3 load while detached, a reattached view gets 3.
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showCurrentPage(page);

        viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(List<Catalog> categories) {
        SetCategoriesCommand command = new SetCategoriesCommand(categories);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SaleListView view : views) view.showCategories(categories);

        viewCommands.afterApply(command);
    }

    public class SetNextSaleListCommand extends ViewCommand<SaleListView> {

        public final List<Good> nextSales;

        public SetNextSaleListCommand(List<Good> nextSales) {
            // The first argument is the command's tag and the second its strategy class. This
            // strategy class, not the interface annotation, decides how the queue treats the
            // command.
            super("setNextSaleList", AddToEndSingleStrategy.class);
            this.nextSales = nextSales;
        }

        @Override
        public void apply(SaleListView mvpView) {
            // apply is what replay calls on a newly attached view. It must call the same view
            // method, with the stored arguments, as the live path in the outer method.
            mvpView.showNextSaleList(nextSales);
        }
    }

    public class SetSaleListCommand extends ViewCommand<SaleListView>  {

        public final List<Good> saleList;

        public SetSaleListCommand(List<Good> saleList) {
            super("setSaleList", AddToEndSingleStrategy.class);
            this.saleList = saleList;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showSaleList(saleList);
        }
    }

    public class SetCatalogCommand extends ViewCommand<SaleListView>  {

        public final String catalogName;

        public SetCatalogCommand(String catalogName) {
            super("setCatalog", AddToEndSingleStrategy.class);
            this.catalogName = catalogName;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showCatalog(catalogName);
        }
    }

    public class ShowDialogCommand extends ViewCommand<SaleListView>  {

        public final DataError error;

        public ShowDialogCommand(DataError error) {
            // This strategy matches the annotation on showDialog in SaleListView. Changing only
            // one of them makes the declared and the actual replay behavior differ.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showDialog(error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SaleListView>  {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetErrorCommand extends ViewCommand<SaleListView>  {

        /**
         * The flag, title and message are stored together, so a replay restores all three at once.
         */
        public final boolean isError;
        public final String errorTitle;
        public final String errorMessage;

        public SetErrorCommand(boolean isError, String errorTitle, String errorMessage) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showError(isError, errorTitle, errorMessage);
        }
    }

    public class SetLoadingCommand extends ViewCommand<SaleListView>  {

        public final boolean isLoading;

        public SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }

    public class SetGoodInBasketCommand extends ViewCommand<SaleListView>  {

        public final Good good;
        /**
         * The good and its flag travel as one command, so the pair replayed is always the one from
         * the same call.
         */
        public final boolean inCart;

        public SetGoodInBasketCommand(Good good, boolean inCart) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            this.good = good;
            this.inCart = inCart;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.setGoodInBasket(good, inCart);
        }
    }

    public class SetFavoriteGoodsCommand extends ViewCommand<SaleListView>  {

        public final List<Good> goods;

        public SetFavoriteGoodsCommand(List<Good> goods) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showFavoriteGoods(goods);
        }
    }

    public class SetBasketCommand extends ViewCommand<SaleListView>  {

        public final Cart cart;

        public SetBasketCommand(Cart cart) {
            super("setBasket", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showBasket(cart);
        }
    }

    public class SetCategoriesCommand extends ViewCommand<SaleListView>  {

        public final List<Catalog> catalogs;

        public SetCategoriesCommand(List<Catalog> catalogs) {
            super("setCategories", AddToEndSingleStrategy.class);
            this.catalogs = catalogs;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showCategories(catalogs);
        }
    }

    public class SetCurrentPageCommand extends ViewCommand<SaleListView>  {

        public final int page;

        public SetCurrentPageCommand(int page) {
            super("setCurrentPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showCurrentPage(page);
        }
    }

    public class OpenAuthScreenCommand extends ViewCommand<SaleListView>  {

        /**
         * This command carries no data. Replaying it only repeats the call, which
         * OneExecutionStateStrategy limits to one delivery.
         */
        public OpenAuthScreenCommand() {
            super("openAuthScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.openAuthScreen();
        }
    }

    public class SetDischargePagesCommand extends ViewCommand<SaleListView>  {

        public SetDischargePagesCommand() {
            super("setDischargePages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showDischargePages();
        }
    }

    public class SetTotalPageCommand extends ViewCommand<SaleListView>  {

        public final Integer totalPage;

        public SetTotalPageCommand(Integer totalPage) {
            // The value is kept as a boxed Integer, so a null total page replays as null.
            super("setTotalPage", AddToEndSingleStrategy.class);
            this.totalPage = totalPage;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showTotalPage(totalPage);
        }
    }

    public class SetTabCommand extends ViewCommand<SaleListView>  {

        public final int tab;

        public SetTabCommand(int tab) {
            // The tag string differs from the method name. It only labels the command and does not
            // change which view method apply calls.
            super("setTabLinearRadioGroup", AddToEndSingleStrategy.class);
            this.tab = tab;
        }

        @Override
        public void apply(SaleListView mvpView) {
            mvpView.showSelectedTab(tab);
        }
    }

}
