/*
 * Moxy view contract for showing a list of Locations along with loading, error, message and dialog
 * state.
 */
package app.pharmacies.rx.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Location;

/**
 * By default each call is replayed when a view reattaches, and only the latest call per command is
 * kept.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface CitiesView extends MvpView {
    void showCities(List<Location> list);

    /**
     * Messages and dialogs are delivered once and are not replayed after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void setError(boolean z, String str, String str2);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    void setLoading(boolean z);
}
