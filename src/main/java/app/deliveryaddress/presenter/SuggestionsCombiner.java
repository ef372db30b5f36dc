/*
 * Combines a stored pair with a suggestions response into one three-item list: the pair's first
 * value, its second value, then the response's suggestions.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;

public final class SuggestionsCombiner<T, R> implements Function {
    public final Pair addressPair;

    public SuggestionsCombiner(Pair addressPair) {
        this.addressPair = addressPair;
    }

    @Override
    public Object apply(Object it) {
        AddressSuggestionsResponse response = (AddressSuggestionsResponse) it;
        Intrinsics.checkNotNullParameter(response, "it");
        // [city, address, suggestions]
        return CollectionsKt.listOf(this.addressPair.getFirst(), this.addressPair.getSecond(), response.getSuggestions());
    }
}
