/*
 * Reacts to a chosen city by reloading the goods list for it under the current catalog filter. It
 * reads the catalog id and the filter's availability, discount and without-recipe checkboxes,
 * price bounds and pharmacies from the presenter, turns them into arguments and subscribes to
 * searchRepository.getGoods. Results go to GoodsLoadConsumer and failures to GoodsErrorHandler;
 * both hold this handler and reach the presenter through its field.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.cart.repository.CombinedRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class CityChangeHandler<T> implements Consumer<City> {
    public final GoodListPresenter presenter;

    @Override
    public final void accept(final City city) {
        // A null city gives a null id, which String.valueOf below turns into the text "null".
        final Integer cityId = city != null ? city.getId() : null;
        final GoodListPresenter goodListPresenter = this.presenter;
        final CombinedRepository searchRepository = goodListPresenter.getSearchRepository();
        final String cityIdString = String.valueOf(cityId);
        final Integer catalogIdValue = this.presenter.catalogId;
        // The catalog id falls back to 1 when the presenter has none set.
        final int catalogIdOrDefault = catalogIdValue != null ? catalogIdValue.intValue() : 1;
        final String availability = this.presenter.catalogFilter.getAvailability();
        final Integer discountFlag = this.presenter.catalogFilter.isDiscountChecked() ? Integer.valueOf(1) : Integer.valueOf(0);
        final Integer withoutRecipeFlag = this.presenter.catalogFilter.isWithoutRecipeChecked() ? Integer.valueOf(1) : Integer.valueOf(0);
        final int productsMinPrice = this.presenter.catalogFilter.getProductsMinPrice();
        final int productsMaxPrice = this.presenter.catalogFilter.getProductsMaxPrice();
        final Iterable pharmacies = this.presenter.catalogFilter.getPharmacies();
        final Collection destination = (Collection)(new ArrayList());

        // Only pharmacies that have an id take part in the request
        final Iterator pharmacyIterator = pharmacies.iterator();
        while(pharmacyIterator.hasNext()) {
            Object item = pharmacyIterator.next();
            if (((Pharmacy)item).getId() != null) {
                destination.add(item);
            }
        }

        // The second pass maps the kept pharmacies to their ids in a list presized to the kept
        // count. Example: pharmacies with ids 5, null and 7 give [5, 7].
        final Collection pharmacyIds = (Collection)(new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)destination, 10)));

        final Iterator destinationIterator = destination.iterator();
        while(destinationIterator.hasNext()) {
            Object item = destinationIterator.next();
            Integer id = ((Pharmacy)item).getId();
            // Cannot fail here, because the first pass kept only pharmacies whose id was non-null.
            Intrinsics.checkNotNull(id);
            pharmacyIds.add(Integer.valueOf(id.intValue()));
        }

        final Disposable disposable = searchRepository.getGoods(cityIdString, catalogIdOrDefault, availability, discountFlag, null, withoutRecipeFlag, null, null, productsMinPrice, productsMaxPrice, new ArrayList(pharmacyIds), 12, 1).subscribe(new GoodsLoadConsumer(this), new GoodsErrorHandler(this));
        Intrinsics.checkNotNullExpressionValue(
                disposable, "searchRepository.getGood\u2026error)\n                })");
        // The subscription goes to the presenter's addDisposable, unlike CityLoadHandler, which
        // adds to searchDisposables directly.
        goodListPresenter.addDisposable(disposable);
    }

    public CityChangeHandler(final GoodListPresenter presenter) {
        this.presenter = presenter;
    }
}
