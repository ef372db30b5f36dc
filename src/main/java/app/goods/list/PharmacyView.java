/*
 * Moxy view contract for the pharmacy screen; every method not marked otherwise uses
 * AddToEndSingleStrategy, so the latest city name, pharmacy list, loading and error state are
 * replayed to a recreated view.
 */
package app.goods.list;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface PharmacyView extends MvpView {
    void showError(boolean flag, String code, String status);

    /**
     * Messages and dialogs are one-shot, shown once and not repeated after a reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String msg);

    void setCityName(String cityName);

    void setPharmacies(List<Pharmacy> pharmacies);

    void updatePharmacy(Pharmacy list);

    void updateFragment();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    /**
     * Navigation is one-shot, so a reattached view does not leave the screen again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
