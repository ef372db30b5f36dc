/*
 * Moxy view contract for the main screen. Methods default to add-to-end-single, so the latest call
 * of each (news, sliders, basket, city, error panels) is replayed when a view reattaches. Dialogs,
 * messages and web pages are delivered once.
 */
package app.main;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.domain.models.Slider;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface MainView extends MvpView {
    /**
     * Each error setter takes a visibility flag, a text and a button label for its panel.
     */
    void setAllError(boolean visible, String text, String btnMessage);

    void setBasket(Cart cart);

    void setCity(String city);

    void setFavoriteGoods(List<Good> goods);

    /**
     * The queue keeps one command per type, so a later call for another good replaces this one in
     * the replay queue.
     */
    void setGoodInBasket(Good good, boolean inBasket);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    void setLoading(boolean flag);

    void setNews(List<News> news);

    void setNewsError(boolean visible, String text, String btnMessage);

    void setPromoError(boolean visible, String text, String btnMessage);

    void setSale(List<Good> list);

    void setSliderError(boolean visible, String text, String btnMessage);

    void setSliders(Slider slider);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showWeb(String str);
}
