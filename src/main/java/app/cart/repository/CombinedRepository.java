/*
 * Wraps a remote CatalogApi and a local PharmacyApi behind one facade for screens that need
 * catalog, search, goods and favorites data. Every public stream is subscribed on the RxJava io
 * scheduler and observed on the Android main thread, so callers can subscribe from the UI and
 * update views directly in callbacks. Most methods forward to a single remote call. The two
 * favorite-pharmacy methods merge a remote and a local Completable so that one operation drives
 * both stores.
 */
package app.cart.repository;

import app.data.remote.catalog.AnalogApi;
import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.CatalogApi;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse;

/**
 * Only getAnalogs satisfies AnalogApi; the other methods are this class's own public API.
 */
public final class CombinedRepository implements AnalogApi {
    /**
     * Neither dependency is null-checked, so a null one only fails when a method first calls it.
     */
    public final PharmacyApi localRepository;
    public final CatalogApi remoteRepo;

    public CombinedRepository(PharmacyApi localRepository, CatalogApi remoteRepo) {
        this.localRepository = localRepository;
        this.remoteRepo = remoteRepo;
    }

    public io.reactivex.Completable addFavoritePharmacy(String pharmacyId) {
        // Both sources are built when this method runs but do no work until the merged Completable
        // is subscribed. Subscription then starts them together with no order between them. It
        // completes once both complete, and the first error terminates it. With
        // FavoritePharmacyLocalDataSource, a non-numeric pharmacyId makes Integer.parseInt throw
        // while the arguments are built, so the exception reaches the caller directly rather than
        // through onError.
        return io.reactivex.Completable.mergeArray(
                remoteRepo.clearCatalog(pharmacyId),
                localRepository.removePharmacy(pharmacyId)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Completable addFavoriteProduct(String productId) {
        return remoteRepo.addSearchHistory(productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<Catalog> getCatalog() {
        return remoteRepo.getCatalog()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<SearchSuggestionsResponse> getSearchSuggestions(
            String cityId,
            String query
    ) {
        // debounce only passes an item through after one second with no newer item. For example,
        // suggestions arriving at 0 ms and 500 ms yield only the second one, delivered at about
        // 1500 ms. A pending item is emitted at once if the source completes.
        return remoteRepo.getSearchSuggestions(cityId, query)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Flowable<AnalogResponse> getAnalogs(String cityId, String barcode) {
        // The barcode argument is passed through as the second parameter of getAnalogsByName.
        return remoteRepo.getAnalogsByName(cityId, barcode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<PharmaciesResponse> getCityPharmacies(String cityId) {
        return remoteRepo.getPharmaciesNearby(cityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<PharmaciesResponse> getFavoritePharmacies(String cityId) {
        return remoteRepo.getPharmacies(cityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<AnalogResponse> getFavoriteProducts(String cityId) {
        return remoteRepo.getAnalogs(cityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<GoodsResponse> getGoods(
            String cityId,
            int categoryId,
            String query,
            Integer lowPrice,
            Integer highPrice,
            Integer sale,
            String availability,
            String pharmacyIds,
            int page,
            int limit,
            ArrayList<Integer> pharmacies,
            int categoryThirdEndId,
            int categoryLvlEndId
    ) {
        // Page and limit reach the remote call unchanged, so any paging bounds are CatalogApi's
        // concern.
        return remoteRepo.getGoodsPage(
                cityId,
                categoryId,
                query,
                lowPrice,
                null,
                sale,
                null,
                null,
                page,
                limit,
                pharmacies,
                categoryThirdEndId,
                categoryLvlEndId
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Completable removeFavoritePharmacy(String pharmacyId) {
        // As in addFavoritePharmacy, both Completables run concurrently once subscribed and the
        // merge reports the first failure.
        return io.reactivex.Completable.mergeArray(
                remoteRepo.deleteCatalogItem(pharmacyId),
                localRepository.selectPharmacy(pharmacyId)
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

    public io.reactivex.Completable removeFavoriteProduct(String productId) {
        return remoteRepo.clearSearchHistory(productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Flowable<GoodsResponse> searchProducts(
            String cityId,
            String query,
            CatalogFilter filter,
            Integer page,
            Integer limit
    ) {
        // filter is dereferenced immediately, so a null filter throws NullPointerException before
        // any request is built.
        String availability = filter.getAvailability();
        // The checkboxes become numeric flags. With discount checked and the prescription option
        // unchecked, sale is 1 and withoutRecipe is 0.
        Integer withoutRecipe = filter.isWithoutRecipeChecked() ? 1 : 0;
        Integer sale = filter.isDiscountChecked() ? 1 : 0;
        Integer lowPrice = filter.getProductsMinPrice();
        Integer highPrice = filter.getProductsMaxPrice();
        Iterable<Pharmacy> pharmacies = filter.getPharmacies();
        // The capacity is the collection size when pharmacies is a Collection, otherwise 10. It
        // only presizes the list; the loop still adds every element.
        ArrayList<Integer> pharmacyIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pharmacies, 10));
        for (Pharmacy pharmacy : pharmacies) {
            // Ids are copied in filter order, and a null id is added as a null entry.
            pharmacyIds.add(pharmacy.getId());
        }
        return remoteRepo.getGoodsCatalog(
                cityId,
                query,
                availability,
                withoutRecipe,
                sale,
                lowPrice,
                highPrice,
                pharmacyIds,
                page,
                limit
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
