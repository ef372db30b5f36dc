/*
 * Adapts the favorite-catalog network service to the CatalogApi interface, with one service call
 * per method. Query methods convert the service result to a Flowable with no scheduler set, so the
 * subscriber decides which threads run the request and receive the result. The Completable methods
 * instead subscribe on the IO scheduler and observe on the Android main thread. getCatalog alone
 * transforms data, flat-mapping the response through CatalogMapper. Only the injected service is
 * held, so calls share no other state.
 */
package app.data.remote.impl;

import app.data.remote.api.CatalogApi;
import app.network.api.FavoriteCatalogApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmacyResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse;

public final class CatalogRepositoryImpl implements CatalogApi {
    public final FavoriteCatalogApi service;

    public CatalogRepositoryImpl(FavoriteCatalogApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Flowable<GoodsResponse> getGoodsCatalog(String cityId, String searchProduct, String classCodes, Integer currentPage, Integer itemPerPage, Integer promoId, Integer newId, List<Integer> brands, Integer sortType, Integer sortOrder) {
        // Only cityId is required. Every other filter, paging and sort argument may be null and is
        // handed to searchProducts unchanged, in declaration order.
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.searchProducts(cityId, searchProduct, classCodes, currentPage, itemPerPage, promoId, newId, brands, sortType, sortOrder).toFlowable();
    }

    @Override
    public Flowable<Catalog> getCatalog() {
        // flatMap with CatalogMapper replaces the CatalogResponse with the Catalog built from it;
        // an error from getCategories passes through without reaching the mapper.
        Flowable result = this.service.getCategories().toFlowable().flatMap(CatalogMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "service.getCatalogs().fl…etCatalogsParentId(it)) }");
        return result;
    }

    @Override
    public Flowable<AnalogResponse> getAnalogs(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.getFavoriteProducts(cityId).toFlowable();
    }

    @Override
    public Flowable<AnalogResponse> getAnalogsByName(String cityId, String barcode) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        // The barcode goes to searchByBarcode as the second argument, after cityId.
        return this.service.searchByBarcode(cityId, barcode).toFlowable();
    }

    @Override
    public Flowable<AnalogResponse> getAnalogsForProduct(String cityId, String productId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        // This method uses service.getAnalogs, while getAnalogsByCode below uses
        // getRelatedProducts; both take cityId, then productId.
        return this.service.getAnalogs(cityId, productId).toFlowable();
    }

    @Override
    public Flowable<AnalogResponse> getAnalogsByCode(String cityId, String productId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        return this.service.getRelatedProducts(cityId, productId).toFlowable();
    }

    @Override
    public Completable clearSearchHistory(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        // The Completable from deleteFavoriteProduct gets its schedulers here. The caller may
        // subscribe from the main thread, the request runs on IO, and completion arrives back on
        // the main thread.
        Completable result = this.service.deleteFavoriteProduct(productId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "service.deleteFavoritePr…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Completable addSearchHistory(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        // Mirrors clearSearchHistory, forwarding to addFavoriteProduct with the same schedulers.
        Completable result = this.service.addFavoriteProduct(productId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "service.addFavoriteProdu…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Completable clearCatalog(String pharmacyId) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        // Forwards the pharmacy id to addFavoritePharmacy; like the other Completables, it runs on
        // IO and completes on the main thread.
        Completable result = this.service.addFavoritePharmacy(pharmacyId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "service.addFavoritePharm…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Completable deleteCatalogItem(String pharmacyId) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        // Forwards to deleteFavoritePharmacy, the counterpart of the addFavoritePharmacy call in
        // clearCatalog.
        Completable result = this.service.deleteFavoritePharmacy(pharmacyId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "service.deleteFavoritePh…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Flowable<PharmaciesResponse> getPharmaciesNearby(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Reads service.getPharmacies for the city, while getPharmacies below reads
        // getFavoritePharmacies instead.
        return this.service.getPharmacies(cityId).toFlowable();
    }

    @Override
    public Flowable<PharmacyResponse> getPharmacy(String pharmacyId) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        return this.service.getPharmacy(pharmacyId).toFlowable();
    }

    @Override
    public Flowable<ProductResponse> getProduct(String cityId, String productId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        return this.service.getProduct(cityId, productId).toFlowable();
    }

    @Override
    public Flowable<PharmaciesResponse> getPharmacies(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.getFavoritePharmacies(cityId).toFlowable();
    }

    @Override
    public Flowable<SearchSuggestionsResponse> getSearchSuggestions(String cityId, String query) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(query, "query");
        // Both cityId and query must be non-null; the text goes to getSearchSuggestions unchanged.
        return this.service.getSearchSuggestions(cityId, query).toFlowable();
    }

    @Override
    public Flowable<GoodsResponse> getGoodsPage(String cityId, int groupId, String searchBySubgroup, Integer newId, Integer promoId, Integer filterId, String snmsName, String productId, int pharmacyId, int promocodeId, ArrayList<Integer> pharmacies, int perPage, int page) {
        // Only cityId and pharmacies are null-checked here. The int parameters cannot be null, and
        // the boxed Integer and String filters may be. All thirteen arguments are forwarded to
        // getCatalogProducts in declaration order.
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(pharmacies, "pharmacies");
        return this.service.getCatalogProducts(cityId, groupId, searchBySubgroup, newId, promoId, filterId, snmsName, productId, pharmacyId, promocodeId, pharmacies, perPage, page).toFlowable();
    }
}
