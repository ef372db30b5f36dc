/*
 * Declares catalog, product, pharmacy, analog and search calls. Reads return Flowables of typed
 * responses, while the search-history and catalog-clearing writes return Completables. A
 * Completable only signals that the call finished or failed, and it carries no body. Callers pick
 * a method by what they already hold, such as a product id, a product code, a name or a city.
 */
package app.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmacyResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse;

public interface CatalogApi {

    Flowable<ProductResponse> getProduct(
            String productId, String optId
    );

    Flowable<PharmacyResponse> getPharmacy(String pharmacyId);

    /**
     * The boxed Integer filters and the ids list can hold null, which primitive parameters cannot.
     * Coordinates are passed as strings here.
     */
    Flowable<GoodsResponse> getGoodsCatalog(
            String city,
            String latitude,
            String longitude,
            Integer brandId,
            Integer categoryId,
            Integer subcategoryId,
            Integer name,
            List<Integer> ids,
            Integer orderBy,
            Integer orderDirection
    );

    /**
     * Unlike the catalog call, this one takes primitive ints for limit, count, useSuggestions and
     * mode, so each needs a value. It also requires a concrete ArrayList rather than any List.
     */
    Flowable<GoodsResponse> getGoodsPage(
            String query,
            int filterOptions,
            String categoryCode,
            Integer featureId,
            Integer manufacturer,
            Integer categoryId,
            String orderBy,
            String orderByOption,
            int limit,
            int count,
            ArrayList<Integer> ids,
            int useSuggestions,
            int mode
    );

    Flowable<PharmaciesResponse> getPharmacies(String region);
    Flowable<PharmaciesResponse> getPharmaciesNearby(String region);

    Flowable<AnalogResponse> getAnalogs(String productId);

    /**
     * Three analog lookups take a city next to the key, keyed by doctrine code here, by product
     * code, or by name. The getAnalogs call above takes only a product id.
     */
    Flowable<AnalogResponse> getAnalogsForProduct(String codeDoctrine, String cityName);

    Flowable<Catalog> getCatalog();

    Flowable<SearchSuggestionsResponse> getSearchSuggestions(
            String query, String city);

    Flowable<AnalogResponse> getAnalogsByCode(String productCode, String city);

    Flowable<AnalogResponse> getAnalogsByName(String name, String city);

    /**
     * Completable results are used for the search-history and catalog writes, so callers learn
     * only whether the call succeeded.
     */
    Completable addSearchHistory(String searchQuery);

    Completable clearSearchHistory(String body);

    Completable deleteCatalogItem(String itemId);

    Completable clearCatalog(String token);

}
