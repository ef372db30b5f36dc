/*
 * Moxy view state for the main screen. Every MainView call becomes a ViewCommand tagged with the
 * method name. The command is first handed to the queue, whose strategy decides whether to keep it
 * for replay. It is then delivered directly to each attached view and finally passed to afterApply
 * so the strategy can drop it. Add-to-end-single keeps only the newest command of each type, and
 * one-execution keeps a command only until it is delivered.
 */
package app.main;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.domain.models.Slider;

public class MainViewState extends MvpViewState<MainView> implements MainView {

    /**
     * The news list is kept by reference for replay. A later setNews replaces it, so a reattaching
     * view sees only the newest list.
     */
    public class SetNewsCommand extends ViewCommand<MainView> {
        public final List<News> news;

        public SetNewsCommand(List<News> list) {
            super("setNews", AddToEndSingleStrategy.class);
            this.news = list;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setNews(this.news);
        }
    }

    /**
     * Stores the second argument as title and the third as text, and apply passes them back in
     * that order. The view therefore receives exactly what the presenter sent.
     */
    public class SetSliderErrorCommand extends ViewCommand<MainView> {
        public final boolean flag;
        public final String text;
        public final String title;

        public SetSliderErrorCommand(boolean z, String str, String str2) {
            super("setSliderError", AddToEndSingleStrategy.class);
            this.flag = z;
            this.title = str;
            this.text = str2;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setSliderError(this.flag, this.title, this.text);
        }
    }

    /**
     * Sale goods are replayed on reattach; only the most recent setSale survives in the queue.
     */
    public class SetSaleCommand extends ViewCommand<MainView> {
        public final List<Good> goods;

        public SetSaleCommand(List<Good> list) {
            super("setSale", AddToEndSingleStrategy.class);
            this.goods = list;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setSale(this.goods);
        }
    }

    /**
     * Holds the Cart reference as given. If that same object changes later, a replay shows the
     * changed object.
     */
    public class SetBasketCommand extends ViewCommand<MainView> {
        public final Cart cart;

        public SetBasketCommand(Cart cart) {
            super("setBasket", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setBasket(this.cart);
        }
    }

    /**
     * One-shot: once a view shows the message, the strategy removes it, so reattaching does not
     * repeat it.
     */
    public class ShowMessageCommand extends ViewCommand<MainView> {
        public final String message;

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * A dialog is delivered once. If no view is attached, it waits in the queue, is shown on the
     * next attach, and is then discarded.
     */
    public class ShowDialogCommand extends ViewCommand<MainView> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showDialog(this.error);
        }
    }

    /**
     * Pairs a good with its basket flag. After setGoodInBasket(a, true) followed by
     * setGoodInBasket(b, false), only the command for b remains to replay.
     */
    public class SetGoodInBasketCommand extends ViewCommand<MainView> {
        public final Good good;
        public final boolean inBasket;

        public SetGoodInBasketCommand(Good good2, boolean z) {
            super("setGoodInBasket", AddToEndSingleStrategy.class);
            this.good = good2;
            this.inBasket = z;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setGoodInBasket(this.good, this.inBasket);
        }
    }

    /**
     * Favorite goods list. AddGoodToBasketAction sends a freshly copied list here, and the queue
     * keeps only the newest one.
     */
    public class SetFavoriteGoodsCommand extends ViewCommand<MainView> {
        public final List<Good> goods;

        public SetFavoriteGoodsCommand(List<Good> list) {
            super("setFavoriteGoods", AddToEndSingleStrategy.class);
            this.goods = list;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setFavoriteGoods(this.goods);
        }
    }

    /**
     * Holds a single Slider object, which each newer setSliders call replaces in the queue.
     */
    public class SetSlidersCommand extends ViewCommand<MainView> {
        public final Slider slider;

        public SetSlidersCommand(Slider slider2) {
            super("setSliders", AddToEndSingleStrategy.class);
            this.slider = slider2;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setSliders(this.slider);
        }
    }

    /**
     * Uses the same title-then-text field order as the slider error command; the flag carries the
     * view's visible argument.
     */
    public class SetNewsErrorCommand extends ViewCommand<MainView> {
        public final boolean flag;
        public final String text;
        public final String title;

        public SetNewsErrorCommand(boolean z, String str, String str2) {
            super("setNewsError", AddToEndSingleStrategy.class);
            this.flag = z;
            this.title = str;
            this.text = str2;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setNewsError(this.flag, this.title, this.text);
        }
    }

    /**
     * Replayed on reattach like the other error commands. Only the last call is kept; for example,
     * a false flag sent after a true one.
     */
    public class SetAllErrorCommand extends ViewCommand<MainView> {
        public final boolean flag;
        public final String text;
        public final String title;

        public SetAllErrorCommand(boolean z, String str, String str2) {
            super("setAllError", AddToEndSingleStrategy.class);
            this.flag = z;
            this.title = str;
            this.text = str2;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setAllError(this.flag, this.title, this.text);
        }
    }

    /**
     * The URL reaches the view once, so the page is not reopened when the view reattaches.
     */
    public class ShowWebCommand extends ViewCommand<MainView> {
        public final String url;

        public ShowWebCommand(String str) {
            super("showWeb", OneExecutionStateStrategy.class);
            this.url = str;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showWeb(this.url);
        }
    }

    /**
     * Promo error panel state, stored and replayed in the same title-then-text order as the other
     * error commands.
     */
    public class SetPromoErrorCommand extends ViewCommand<MainView> {
        public final boolean flag;
        public final String text;
        public final String title;

        public SetPromoErrorCommand(boolean z, String str, String str2) {
            super("setPromoError", AddToEndSingleStrategy.class);
            this.flag = z;
            this.title = str;
            this.text = str2;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setPromoError(this.flag, this.title, this.text);
        }
    }

    /**
     * The city name is replayed so a recreated view shows the last city that was set.
     */
    public class SetCityCommand extends ViewCommand<MainView> {
        public final String city;

        public SetCityCommand(String str) {
            super("setCity", AddToEndSingleStrategy.class);
            this.city = str;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setCity(this.city);
        }
    }

    /**
     * Only the latest loading flag is kept: setLoading(true) then setLoading(false) while detached
     * leaves just false to replay.
     */
    public class SetLoadingCommand extends ViewCommand<MainView> {
        public final boolean flag;

        public SetLoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.flag = z;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setLoading(this.flag);
        }
    }

    /**
     * The command is queued before the view check, so news set while detached is not lost. The
     * loop then pushes the list to every attached view.
     */
    @Override
    public void setNews(List<News> news) {
        SetNewsCommand setNewsCommand = new SetNewsCommand(news);
        this.viewCommands.beforeApply(setNewsCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setNews(news);
        }
        this.viewCommands.afterApply(setNewsCommand);
    }

    /**
     * The arguments go both into the command and straight to the views, in the same (flag, title,
     * text) order.
     */
    @Override
    public void setSliderError(boolean flag, String title, String text) {
        SetSliderErrorCommand setSliderErrorCommand = new SetSliderErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(setSliderErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView sliderError : this.views) {
            sliderError.setSliderError(flag, title, text);
        }
        this.viewCommands.afterApply(setSliderErrorCommand);
    }

    /**
     * Returns right after queuing when no view is attached. The queued command is then applied
     * when a view attaches.
     */
    @Override
    public void setSale(List<Good> goods) {
        SetSaleCommand setSaleCommand = new SetSaleCommand(goods);
        this.viewCommands.beforeApply(setSaleCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView sale : this.views) {
            sale.setSale(goods);
        }
        this.viewCommands.afterApply(setSaleCommand);
    }

    /**
     * The direct loop and the queued command share the same Cart reference.
     */
    @Override
    public void setBasket(Cart cart) {
        SetBasketCommand setBasketCommand = new SetBasketCommand(cart);
        this.viewCommands.beforeApply(setBasketCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView basket : this.views) {
            basket.setBasket(cart);
        }
        this.viewCommands.afterApply(setBasketCommand);
    }

    /**
     * With two views attached, each shows the message once. afterApply then removes the
     * one-execution command, so neither view sees it again.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView showMessage : this.views) {
            showMessage.showMessage(message);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * With no view attached, afterApply is skipped and the dialog stays queued until the next
     * attach.
     */
    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(error);
        this.viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView showDialog : this.views) {
            showDialog.showDialog(error);
        }
        this.viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void setLoading(boolean flag) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(flag);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView loading : this.views) {
            loading.setLoading(flag);
        }
        this.viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * Called with true by AddToBasketSuccessConsumer and with false by AddToBasketErrorConsumer.
     */
    @Override
    public void setGoodInBasket(Good good, boolean inBasket) {
        SetGoodInBasketCommand setGoodInBasketCommand = new SetGoodInBasketCommand(good, inBasket);
        this.viewCommands.beforeApply(setGoodInBasketCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView goodInBasket : this.views) {
            goodInBasket.setGoodInBasket(good, inBasket);
        }
        this.viewCommands.afterApply(setGoodInBasketCommand);
    }

    /**
     * Forwards the list as received, and the same reference is stored in the command.
     */
    @Override
    public void setFavoriteGoods(List<Good> goods) {
        SetFavoriteGoodsCommand setFavoriteGoodsCommand = new SetFavoriteGoodsCommand(goods);
        this.viewCommands.beforeApply(setFavoriteGoodsCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView favoriteGoods : this.views) {
            favoriteGoods.setFavoriteGoods(goods);
        }
        this.viewCommands.afterApply(setFavoriteGoodsCommand);
    }

    /**
     * The early return leaves the slider command for the next view that attaches.
     */
    @Override
    public void setSliders(Slider slider) {
        SetSlidersCommand setSlidersCommand = new SetSlidersCommand(slider);
        this.viewCommands.beforeApply(setSlidersCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView sliders : this.views) {
            sliders.setSliders(slider);
        }
        this.viewCommands.afterApply(setSlidersCommand);
    }

    @Override
    public void setNewsError(boolean flag, String title, String text) {
        SetNewsErrorCommand setNewsErrorCommand = new SetNewsErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(setNewsErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView newsError : this.views) {
            newsError.setNewsError(flag, title, text);
        }
        this.viewCommands.afterApply(setNewsErrorCommand);
    }

    /**
     * Each call replaces the previous all-error command, so only the final flag and texts are
     * replayed.
     */
    @Override
    public void setAllError(boolean flag, String title, String text) {
        SetAllErrorCommand setAllErrorCommand = new SetAllErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(setAllErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView allError : this.views) {
            allError.setAllError(flag, title, text);
        }
        this.viewCommands.afterApply(setAllErrorCommand);
    }

    /**
     * afterApply removes the URL command once the attached views have received it.
     */
    @Override
    public void showWeb(String url) {
        ShowWebCommand showWebCommand = new ShowWebCommand(url);
        this.viewCommands.beforeApply(showWebCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView showWeb : this.views) {
            showWeb.showWeb(url);
        }
        this.viewCommands.afterApply(showWebCommand);
    }

    /**
     * The order matters here: queue first, then views, then afterApply. If the view check came
     * first, calls made while detached would not be queued.
     */
    @Override
    public void setPromoError(boolean flag, String title, String text) {
        SetPromoErrorCommand setPromoErrorCommand = new SetPromoErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(setPromoErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView promoError : this.views) {
            promoError.setPromoError(flag, title, text);
        }
        this.viewCommands.afterApply(setPromoErrorCommand);
    }

    /**
     * The last city passed wins on replay, as with the other add-to-end-single setters.
     */
    @Override
    public void setCity(String city) {
        SetCityCommand setCityCommand = new SetCityCommand(city);
        this.viewCommands.beforeApply(setCityCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setCity(city);
        }
        this.viewCommands.afterApply(setCityCommand);
    }
}
