/*
 * Takes a Pair of the previously held City and a CityResponse, refreshes the pharmacy selection
 * view, shows a dialog with the formatted city-change error text, then updates the displayed city
 * name.
 */
package app.valvinix.pharmacy;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;

import app.location.foreground.StringResolver;

public final class CityChangeErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final SelectPharmacyPresenter this$0;

    public CityChangeErrorHandler(SelectPharmacyPresenter presenter) {
        super();
        this$0 = presenter;
    }

    @Override
    public final void accept(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        this$0.getViewState().updateFragment();
        PharmacySelectionView viewState = this$0.getViewState();
        List buttons = kotlin.collections.CollectionsKt.listOf(this$0.getResourceManager().getString(R.string.btn_ok));
        StringResolver stringResolver = this$0.getResourceManager();
        Object[] objects = new Object[2];
        objects[0] = ((City) pair.getFirst()).getName();
        City city = ((CityResponse) pair.getSecond()).getCity();
        // When the response has no city, the second format argument is null.
        objects[1] = city != null ? city.getName() : null;

        String message = stringResolver.getFormattedString(R.string.placeholder_error_change_city, objects);
        // The dialog has a single button labelled from btn_ok; the remaining DataError fields are
        // null or false.
        viewState.showDialog(new DataError(buttons, message, null, false, null, false, null));
        PharmacySelectionView nameViewState = this$0.getViewState();
        City newCity = ((CityResponse) pair.getSecond()).getCity();
        String name;
        // Uses the response city's name when present, otherwise falls back to the title_city
        // string, so a missing city or name does not pass null from here to setNameCity.
        if (newCity == null || (name = newCity.getName()) == null) {
            name = this$0.getResourceManager().getString(R.string.title_city);
        }
        nameViewState.setNameCity(name);
    }
}
