package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class PairResponseMapper<T, R> implements io.reactivex.functions.Function {
    public final kotlin.Pair pair;

    public PairResponseMapper(kotlin.Pair pair2) {
        this.pair = pair2;
    }

    @Override
    public Object apply(Object o) {
        PharmaciesResponse pharmaciesResponse2 = (PharmaciesResponse) o;
        Intrinsics.checkNotNullParameter(pharmaciesResponse2, "it");
        // Only b of the captured pair is kept; it goes first, followed by the new response.
        Object second = this.pair.getSecond();
        return new kotlin.Pair<>(second, pharmaciesResponse2);
    }
}
