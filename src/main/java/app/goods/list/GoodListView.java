/*
 * Moxy view contract for the goods list screen. The interface-level AddToEndSingleStrategy keeps
 * only the latest call of each method and replays it when a view reattaches, so list, price, page,
 * loading, filter and error state come back after recreation. appendGoods is replayed only with
 * its last call, not with every appended page.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Tap;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface GoodListView extends MvpView {
    void appendGoods(List<Good> goods);

    void showProducts(List<? extends Object> products);

    /**
     * One-shot, so an old reset does not clear a returning view again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void resetList();

    void setMinPrice(int i);

    void setLastPage(Integer page);

    void updateGood(Good pair, boolean isAdd);

    void showGoods(List<Good> goods);

    void showNotice(String noticeString, boolean showDoctor);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefriheshing);

    void showTaps(ArrayList<Tap> taps);

    void showFilters(ArrayList<String> filters);

    void showBrands(ArrayList<String> brands);

    void showSuggestions(ArrayList<Tap> tapsList);

    void showCart(Cart cart);

    /**
     * Messages and dialogs are one-shot as well, so each appears once rather than on every
     * reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String msg);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void showError(boolean value, String what, String code);
}
