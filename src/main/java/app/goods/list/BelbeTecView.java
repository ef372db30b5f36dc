/*
 * View contract for a screen showing one good with its analogs, basket, related goods and
 * favourite button. The presenter calls these methods through its view state, which records them
 * so that a view attaching later is brought back to the last state.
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

/**
 * Every method not annotated otherwise keeps only its latest call for replay when a view attaches.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface BelbeTecView extends MvpView {
    void setBasket(Cart basket);

    void setGood(Good good, List<Good> analogs);

    /**
     * One-shot: a message is shown once and never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * Not one-shot, so the last error state is restored when a view attaches again.
     */
    void setError(boolean show, String errorString, String result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void setGoodInBasket(Good product, boolean result);

    void setFavoriteGoods(List<Good> analogs);

    void changeFavButton(boolean favourite);

    void setRelated(List<Good> result);

    /**
     * Navigation is one-shot, so a reattached view does not navigate again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openHomeScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
