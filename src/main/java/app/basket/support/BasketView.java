/*
 * Moxy view contract for the basket screen. Under the interface-level strategy each command
 * replaces an earlier one of its kind and is replayed to views that attach later; showMessage and
 * showDialog override this to run once.
 */
package app.basket.support;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface BasketView extends MvpView {
    void setBasket(final Cart cart);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(final String message);

    void setError(final boolean loading, final String title, final String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(final DataError dataError);

    void setLoading(final boolean loading);

    void showAuth();

    void checkEmptyBasket();
}
