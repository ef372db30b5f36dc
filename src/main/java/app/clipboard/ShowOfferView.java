/*
 * View contract for the offer screen, driven through Moxy. Every method defaults to
 * AddToEndSingleStrategy, so only the latest call of each one is kept for replay when a view
 * attaches.
 */
package app.clipboard;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ShowOfferView extends MvpView {
    void showOffer(PersonalOffer offer);

    void showBasket(Cart basket);

    /**
     * One-shot: a toast text is delivered once and is not replayed on later attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean flag, String title, String text);

    /**
     * Also one-shot, so an error dialog is not raised again when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void setGoodInBasket(Good good, boolean inBasket);

    void setFavoriteGoods(List<Good> favoriteGoods);

    void setGoods(List<Good> goods);

    void resetState();
}
