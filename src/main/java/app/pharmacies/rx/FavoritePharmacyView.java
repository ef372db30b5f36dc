/*
 * Declares the Moxy view commands for a single pharmacy screen with favorites. setPharmacy,
 * setFavoritePharmacies, setError and setLoading keep only their latest call for replay on
 * reattach. showMessage, showDialog and openAuthScreen are delivered once and then dropped.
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
public interface FavoritePharmacyView extends MvpView {

    void setPharmacy(Pharmacy pharmacy);

    void setFavoritePharmacies(List<Pharmacy> favoritePharmacies);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean visibility, String message, String timeText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    void setLoading(boolean loading);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAuthScreen();

}
