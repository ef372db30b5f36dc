package app.data.remote.api;

import d.c.a;
import d.c.f;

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

    f<ProductResponse> getProduct(
            String productId, String optId
    );

    f<PharmacyResponse> getPharmacy(String pharmacyId);

    /**
     * Coordinates are strings here. name, orderBy and orderDirection are Integer and may be null,
     * whereas getGoodsPage takes orderBy as a String.
     */
    f<GoodsResponse> getGoodsCatalog(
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
     * ids must be an ArrayList rather than any List. useSuggestions and mode are ints and are
     * always sent.
     */
    f<GoodsResponse> getGoodsPage(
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

    f<PharmaciesResponse> getPharmacies(String region);
    f<PharmaciesResponse> getPharmaciesNearby(String region);

    f<AnalogResponse> getAnalogs(String productId);

    /**
     * The argument order is codeDoctrine, then city, which is the reverse of AnalogApi.getAnalogs.
     */
    f<AnalogResponse> getAnalogsForProduct(String codeDoctrine, String cityName);

    f<Catalog> getCatalog();

    f<SearchSuggestionsResponse> getSearchSuggestions(
            String query, String city);

    f<AnalogResponse> getAnalogsByCode(String productCode, String city);

    f<AnalogResponse> getAnalogsByName(String name, String city);

    a addSearchHistory(String searchQuery);

    a clearSearchHistory(String body);

    a deleteCatalogItem(String itemId);

    /**
     * Takes a token, while deleteCatalogItem takes only the item id.
     */
    a clearCatalog(String token);

}
