/*
 * Contract for the pharmacy selection screen. It covers pharmacy lists, suggestions, address
 * history, selection changes, loading, errors, and one-off dialogs or messages.
 */
package ui.pharmacy.select;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

/**
 * The default strategy keeps the latest call of each method for replay to a reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface PharmacySelectionView extends MvpView {
    void addPharmacyToSelected(SelectablePharmacy selectablePharmacy, List<SelectablePharmacy> list);

    void hideLoading();

    void removePharmacyFromSelected(SelectablePharmacy selectablePharmacy, List<SelectablePharmacy> list);

    void setAddressRequestsHistory(List<String> list);

    void setError(boolean hasError, String fieldName, String errorText);

    void setPharmacies(List<SelectablePharmacy> list);

    void setPharmaciesSuggestions(List<Pharmacy> list);

    /**
     * One-off: delivered once and then dropped, so a dialog does not reappear when a view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError dataError);

    void showLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void showSelectedCountError(int count);
}
