/*
 * Declares the commands the goods-list screen accepts, with their Moxy replay rules. By the
 * interface default, each call replaces an earlier one of the same kind and is replayed to a view
 * that attaches later.
 */
package app.goods.list;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface GoodListView2 extends MvpView {

    void setBasket(Cart cart);

    void setError(boolean visible, String errorMessage, String timer);

    void setFavoriteGoods(List<Good> list);

    void setGoodInBasket(Good good, boolean inBasket);

    void setGoods(List<Good> list);

    void setLoading(boolean loading);

    /**
     * One-shot: a dialog or a message is delivered once and is not shown again when the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
