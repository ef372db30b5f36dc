package app.cart.repository;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

/**
 * Replaces any error with PharmaciesResponse(null, 1, null) instead of failing.
 */
public final class EmptyPharmaciesFallback<T, R> implements d.c.u.e {
    public static final EmptyPharmaciesFallback INSTANCE = new EmptyPharmaciesFallback();

    @Override
    public Object a(Object t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) t, "it");
        return new PharmaciesResponse(null, 1, null);
    }
}
