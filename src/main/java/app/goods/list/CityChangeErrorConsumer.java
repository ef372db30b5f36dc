/*
 * Consumer for a kotlin.Pair whose first value is the previous City and whose second is a
 * CityResponse. It refreshes the fragment, shows a one-button dialog whose message names both
 * cities, and sets the displayed city name. All text comes from the presenter's resource manager.
 */
package app.goods.list;

import app.location.foreground.StringResolver;
import io.reactivex.functions.Consumer;
import java.util.List;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class CityChangeErrorConsumer<T> implements Consumer {
    public final PharmacyGoodPresenter presenter;

    public CityChangeErrorConsumer(PharmacyGoodPresenter pharmacyGoodPresenter) {
        this.presenter = pharmacyGoodPresenter;
    }

    @Override
    public void accept(Object obj) {
        kotlin.Pair cities = (kotlin.Pair) obj;
        this.presenter.getViewState().updateFragment();
        PharmacyView viewState = this.presenter.getViewState();
        // The dialog gets a single button label, the btn_ok string.
        List list = kotlin.collections.CollectionsKt.listOf(this.presenter.getResourceManager().getString(R.string.btn_ok));
        StringResolver resourceManager = this.presenter.getResourceManager();
        Object[] args = new Object[2];
        args[0] = ((City) cities.getFirst()).getName();
        City city = ((CityResponse) cities.getSecond()).getCity();
        // When the response has no city, null is passed as the second format argument.
        args[1] = city != null ? city.getName() : null;
        String message = resourceManager.getFormattedString(R.string.placeholder_error_change_city, args);
        // Only the button list and the message are supplied; the other DataError arguments are
        // null or false.
        viewState.showDialog(new DataError(list, message, null, false, null, false, null));
        PharmacyView viewState2 = this.presenter.getViewState();
        City newCity = ((CityResponse) cities.getSecond()).getCity();
        String name;
        // If the response has no city, or that city has no name, the title_city string is shown
        // instead. For example, a response with city "Omsk" sets "Omsk", and a cityless response
        // sets the title_city text.
        if (newCity == null || (name = newCity.getName()) == null) {
            name = this.presenter.getResourceManager().getString(R.string.title_city);
        }
        viewState2.setCityName(name);
    }
}
