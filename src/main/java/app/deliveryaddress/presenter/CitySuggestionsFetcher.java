/*
 * Maps a city to an address suggestion request. It uses the search text captured at construction
 * and calls the presenter's order delivery repository with that city's id.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class CitySuggestionsFetcher<T, R> implements Function {
    public final DeliveryAddressPresenter presenter;
    public final String query;

    public CitySuggestionsFetcher(DeliveryAddressPresenter deliveryAddressPresenter, String query) {
        this.presenter = deliveryAddressPresenter;
        this.query = query;
    }

    @Override
    public Object apply(Object it) {
        City city = (City) it;
        Intrinsics.checkNotNullParameter(city, "it");
        // Whatever type getId returns is turned into its string form. The same query text is
        // reused unchanged for every city this fetcher receives.
        return this.presenter.getOrderDeliveryRepository().getAddressSuggestions(String.valueOf(city.getId()), this.query);
    }
}
