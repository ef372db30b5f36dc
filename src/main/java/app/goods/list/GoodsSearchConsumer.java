/*
 * Starts a goods search when the current city arrives. It gathers the catalog id and filter
 * settings from the presenter, turns the filter's pharmacies into a list of ids, and asks the
 * search repository for goods. The resulting subscription is handed to the presenter, which holds
 * it with its other disposables. Results and failures go to separate consumers, each of which
 * receives this object.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.cart.repository.CombinedRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodsSearchConsumer<T> implements Consumer<City> {
    public final GoodListPresenter presenter;

    public GoodsSearchConsumer(GoodListPresenter goodListPresenter) {
        this.presenter = goodListPresenter;
    }

    @Override
    public final void accept(City city) {
        City currentCity = city;
        // A null city gives a null id, which String.valueOf below turns into the text null rather
        // than failing.
        Integer id = currentCity != null ? currentCity.getId() : null;
        GoodListPresenter goodListPresenter = this.presenter;
        CombinedRepository combinedRepository = goodListPresenter.getSearchRepository();
        String cityId = String.valueOf(id);
        int catalogId = this.presenter.catalogId;
        String availability = this.presenter.catalogFilter.getAvailability();
        boolean isDiscountChecked = this.presenter.catalogFilter.isDiscountChecked();
        boolean isWithoutRecipeChecked = this.presenter.catalogFilter.isWithoutRecipeChecked();
        Objects.requireNonNull(this.presenter);
        Objects.requireNonNull(this.presenter);
        int productsMinPrice = this.presenter.catalogFilter.getProductsMinPrice();
        int productsMaxPrice = this.presenter.catalogFilter.getProductsMaxPrice();
        Iterable pharmacies = this.presenter.catalogFilter.getPharmacies();
        // Pharmacies without an id are dropped first, so the later unboxing never meets null. For
        // ids 3, null and 7, this keeps the pharmacies with 3 and 7.
        ArrayList pharmaciesWithId = new ArrayList();
        Iterator it = pharmacies.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Pharmacy) next).getId() != null) {
                pharmaciesWithId.add(next);
            }
        }
        // The capacity comes from the filtered list's size; the fallback of 10 applies only to a
        // non-collection.
        ArrayList pharmacyIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pharmaciesWithId, 10));
        Iterator idIterator = pharmaciesWithId.iterator();
        while (idIterator.hasNext()) {
            Integer pharmacyId = ((Pharmacy) idIterator.next()).getId();
            Intrinsics.checkNotNull(pharmacyId);
            pharmacyIds.add(Integer.valueOf(pharmacyId.intValue()));
        }
        // Boolean filters are sent as 1 or 0, so a checked discount box gives 1. The id list is
        // copied into a new ArrayList before the call, and the presenter's loadState is passed
        // along.
        Disposable disposable = combinedRepository.getGoods(cityId, catalogId, availability, isDiscountChecked ? 1 : 0, null, isWithoutRecipeChecked ? 1 : 0, null, null, productsMinPrice, productsMaxPrice, new ArrayList(pharmacyIds), 12, goodListPresenter.loadState).subscribe(new GoodListMorePageConsumer(this), new GoodListFailureResetConsumer<>(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.getGood…                       })");
        goodListPresenter.addDisposable(disposable);
    }
}
