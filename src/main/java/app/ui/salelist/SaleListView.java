/*
 * Declares the screen commands the sale-list presenter sends, as a Moxy MvpView. The
 * interface-level strategy makes every method without its own annotation use
 * AddToEndSingleStrategy, which keeps only the latest call of each kind for replay. The four
 * methods marked OneExecutionStateStrategy are delivered once and then dropped.
 */
package app.ui.salelist;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface SaleListView extends MvpView {

    void showNextSaleList(List<Good> nextSaleList);

    void showTotalPage(Integer totalPage);

    void showSaleList(List<Good> saleList);

    void showSelectedTab(int tab);

    void showCatalog(String catalogName);

    void showBasket(Cart cart);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * Also used to clear the error. GoodsConsumer and PromoConsumer pass false with a null title
     * and message.
     */
    void showError(boolean isError, String errorTitle, String errorMessage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void showLoading(boolean isLoading);

    void setGoodInBasket(Good good, boolean inCart);

    void showFavoriteGoods(List<Good> favoriteGoods);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDischargePages();

    void showCurrentPage(int page);

    void showCategories(List<Catalog> categories);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAuthScreen();
}
