/*
 * Declares the Moxy view commands for the favorite pharmacies screen. By default the latest call
 * of each method is kept and replayed on reattach, while showMessage and showDialog are delivered
 * once. showAuth and onUpdateView follow the default, so they are replayed as well.
 */
package app.pharmacies.rx;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface FavoritePharmaciesView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean visibility, String message, String timeText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    void setLoading(boolean loading);

    void showAuth();

    void setPharmacies(List<Pharmacy> favoritePharmacies);

    void onUpdateView();
}
