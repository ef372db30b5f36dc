/*
 * Turns any error into a PharmaciesResponse with a null pharmacy list, so a stream can end with an
 * empty result instead of an error. syncCityData skips the save when that list is null.
 */
package app.cart.repository;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class EmptyPharmaciesFallback<T, R> implements io.reactivex.functions.Function {
    public static final EmptyPharmaciesFallback INSTANCE = new EmptyPharmaciesFallback();

    @Override
    public Object apply(Object t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) t, "it");
        return new PharmaciesResponse(null);
    }
}
