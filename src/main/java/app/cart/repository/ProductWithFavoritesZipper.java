/*
 * Pairs a ProductResponse with a PharmaciesResponse in a kotlin Pair, for use as the combiner of a
 * two-source RxJava zip or combineLatest.
 */
package app.cart.repository;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;

public final class ProductWithFavoritesZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final ProductWithFavoritesZipper INSTANCE = new ProductWithFavoritesZipper();

    @Override
    public Object apply(Object t1, Object t2) {
        ProductResponse product = (ProductResponse) t1;
        PharmaciesResponse favorites = (PharmaciesResponse) t2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favorites");
        // The product is always first and the pharmacies response second; a null argument throws
        // before the Pair is built.
        return new kotlin.Pair<>(product, favorites);
    }
}
