/*
 * Handles a pair of the old City and a CityResponse. It refreshes the fragment, shows a one-button
 * dialog whose message names both cities, and then sets the displayed city name. All of this goes
 * through the PharmaciesPresenter's view state and resource manager.
 */
package app.pharmacies.rx;

import java.util.List;

import app.location.foreground.StringResolver;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

public final class CityChangeConsumer implements io.reactivex.functions.Consumer {
    public final PharmaciesPresenter presenter;

    public CityChangeConsumer(PharmaciesPresenter pharmaciesPresenter) {
        this.presenter = pharmaciesPresenter;
    }

    @Override
    public void accept(Object o) {
        kotlin.Pair pointPharmacies = (kotlin.Pair) o;
        String string;

        this.presenter.getViewState().updateFragment();
        CityPharmaciesView viewState = this.presenter.getViewState();
        // A single-element list holding the OK button label, so the dialog gets exactly one
        // button.
        List f2 = kotlin.collections.CollectionsKt.listOf(this.presenter.getResourceManager().getString(R.string.btn_ok));
        StringResolver tmp2 = this.presenter.getResourceManager();
        // The placeholder arguments come in this order: the old city name from the pair's first
        // element, then the response's city name. The second is null when the response carries no
        // city.
        Object[] cityNames = new Object[2];
        cityNames[0] = ((City) pointPharmacies.getFirst()).getName();
        City newCity = ((CityResponse) pointPharmacies.getSecond()).getCity();
        cityNames[1] = newCity != null ? newCity.getName() : null;
        String message = tmp2.getFormattedString(R.string.placeholder_error_change_city, cityNames);
        // ScheduleRefreshAction is built around this consumer and passed together with the error
        // dialog.
        viewState.showDialog(new DataError(f2, message, null, false, null, false, null), new ScheduleRefreshAction(this));

        CityPharmaciesView viewState2 = this.presenter.getViewState();
        City city = ((CityResponse) pointPharmacies.getSecond()).getCity();
        // Falls back to the generic title when the response has no city name
        if (city == null || (string = city.getName()) == null) {
            string = this.presenter.getResourceManager().getString(R.string.title_city);
        }

        viewState2.setNameCity(string);
    }
}
