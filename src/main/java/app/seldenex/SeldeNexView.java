/*
 * Moxy view contract for a card screen driven by a presenter: most calls set lasting state, while
 * showMessage, showDialog and showRateAppDialog are marked to reach a view once.
 */
package app.seldenex;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Variant;

/**
 * The interface-wide strategy keeps only the newest call of each method in the view state's queue,
 * so a view that reattaches sees the latest value per method.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface SeldeNexView extends MvpView {

    void onPromocodeChecked(String something);

    void setSeldeNex(Card seldeNex);

    void goToOrder(FragmentScreen screen);

    void setPromoLoading(boolean isLoading);

    void onVariantInitialized(Variant variant);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean isHave, String title, String caption);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean isLoading);

    void setEmptySeldeNex();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRateAppDialog(int orderId);

    void setCardNumber(Long convertedNumber);
}
