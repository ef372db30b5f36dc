/*
 * Moxy view contract with variants and pharmacies: list, loading, error, city-name and refresh
 * calls keep their latest call for replay, while showMessage and showDialog reach a view once.
 */
package app.valvinix.pharmacy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface PharmacySelectionView extends MvpView {

    void setPharmacies(List<Variant> variants, List<Pharmacy> pharmacies);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean shouldShow, String title, String caption);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    void setNameCity(String name);

    /**
     * Takes no data, so under the interface strategy a reattached view gets one updateFragment
     * call again.
     */
    void updateFragment();
}
