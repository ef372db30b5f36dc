/*
 * Rx mapping function that shifts a pair of responses forward: the stored pair's second response
 * becomes the first element, and the newly emitted response becomes the second.
 */
package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class PairResponseMapper<T, R> implements io.reactivex.functions.Function<PharmaciesResponse, kotlin.Pair<PharmaciesResponse, PharmaciesResponse>> {
    public final kotlin.Pair pair;

    public PairResponseMapper(kotlin.Pair pair2) {
        this.pair = pair2;
    }

    @Override
    public kotlin.Pair<PharmaciesResponse, PharmaciesResponse> apply(PharmaciesResponse o) {
        PharmaciesResponse pharmaciesResponse2 = (PharmaciesResponse) o;
        Intrinsics.checkNotNullParameter(pharmaciesResponse2, "it");
        // Casts without checking, so the stored pair's second element must be a
        // PharmaciesResponse. Example: a stored (a, b) and an input c give (b, c).
        PharmaciesResponse second = (PharmaciesResponse) this.pair.getSecond();
        return new kotlin.Pair<>(second, pharmaciesResponse2);
    }
}
