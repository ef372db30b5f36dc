/*
 * Declares the Moxy view commands for a city's pharmacy screen. By the interface-level strategy,
 * each call replaces the last queued call of the same method and is replayed when a view
 * reattaches. showMessage and showDialog instead run once and are dropped after delivery.
 */
package app.pharmacies.rx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CityPharmaciesView extends MvpView {

    void setPharmacies(List<Pharmacy> pharmacies, List<Pharmacy> favoritePharmacies);

    void deletePharmacy(Pharmacy pharmacie);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean visibility, String message, String timeText);

    void setLoading(boolean loading);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error, Function0<Unit> function0);

    void setNameCity(String cityName);

    void addPharmacy(Pharmacy pharmacy);

    void updateFragment();

}
