/*
 * Reacts to a city change, delivered as a Pair of the previous City and the new CityResponse. It
 * refreshes the presenter's content and state, then shows a one-button dialog whose text is
 * formatted from both city names. Finally it puts the new city's name into the view's city title.
 */
package app.main;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class CityChangeConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public CityChangeConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        this.presenter.refreshContent();
        this.presenter.refreshState();
        // The dialog has a single OK button label, and the second format argument is null when the
        // response carries no city.
        this.presenter.getViewState().showDialog(new DataError(kotlin.collections.CollectionsKt.listOf(this.presenter.getResourceManager().getString(R.string.btn_ok)), this.presenter.getResourceManager().getFormattedString(R.string.placeholder_error_change_city, new Object[]{((City) pair.getFirst()).getName(), ((CityResponse) pair.getSecond()).getCity() != null ? ((CityResponse) pair.getSecond()).getCity().getName() : null}), null, false, null, false, null));
        MainView viewState = this.presenter.getViewState();
        City city = ((CityResponse) pair.getSecond()).getCity();
        String name;
        // Falls back to the generic title_city string when the response has no city or the city
        // has no name.
        if (city == null || (name = city.getName()) == null) {
            name = this.presenter.getResourceManager().getString(R.string.title_city);
        }
        viewState.setCity(name);
    }
}
