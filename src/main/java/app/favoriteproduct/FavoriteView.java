/*
 * Declares what a presenter can show on the favorite-products screen: the basket, the goods list
 * and per-good basket marks, loading, inline errors, an auth prompt and a title refresh, plus
 * one-shot messages and dialogs.
 */
package app.favoriteproduct;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface FavoriteView extends MvpView {
    void setBasket(Cart cart);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean visible, String message, String timer);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void setGoodInBasket(Good good, boolean inBasket);

    void setFavoriteGoods(List<Good> goods);

    /**
     * Uses the class default strategy, so a queued showAuth is replayed to each view that attaches
     * again.
     */
    void showAuth();

    void updateTitle();
}
