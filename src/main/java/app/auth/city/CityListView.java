/*
 * Moxy view contract for the city-list screen. The city list and loading flag default to
 * add-to-end-single, so the latest values are replayed when a view reattaches. A message is shown
 * only once.
 */
package app.auth.city;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Location;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CityListView extends MvpView {
    void navigateToMain();

    void setCities(List<Location> list);

    void setLoading(boolean z);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);
}
