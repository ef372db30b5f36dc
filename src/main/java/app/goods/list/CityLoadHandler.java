/*
 * When a city arrives, loads that city's pharmacies from the search repository, lets
 * PharmacyMerger fold them into the catalog filter and sends failures to GoodListCityErrorHandler.
 */
package app.goods.list;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class CityLoadHandler<T> implements Consumer<City> {
    public final GoodListPresenter presenter;

    @Override
    public final void accept(final City city) {
        final GoodListPresenter goodListPresenter = this.presenter;
        Disposable disposable = goodListPresenter.getSearchRepository().getCityPharmacies(String.valueOf(city.getId())).subscribe(new PharmacyMerger(this), new GoodListCityErrorHandler(this));

        // The subscription is added straight to the presenter's searchDisposables rather than
        // through addDisposable, as CityChangeHandler does.
        goodListPresenter.searchDisposables.add(disposable);
    }

    public CityLoadHandler(final GoodListPresenter presenter) {
        this.presenter = presenter;
    }
}
