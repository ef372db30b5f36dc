/*
 * Zip function that packs a CardsResponse and a ConditionResponse into a kotlin Pair, in that
 * order, for the signed-in branch of CardPresenter.loadCard.
 */
package ru.pelvonor.farmakopeika.presentation.main.card;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse;

// Combines the cards and the card conditions into a single pair.
public final class ResponseZipper<T1, T2, R> implements BiFunction {
    /**
     * One shared instance is enough because apply keeps no state.
     */
    public static final ResponseZipper instance = new ResponseZipper<>();

    @Override
    public Object apply(Object first, Object second) {
        CardsResponse cardsResponse = (CardsResponse) first;
        ConditionResponse conditionResponse = (ConditionResponse) second;
        // Null arguments fail here, before the Pair reaches the consumer in CardPresenter.
        Intrinsics.checkNotNullParameter(cardsResponse, "p1");
        Intrinsics.checkNotNullParameter(conditionResponse, "p2");
        return new Pair<>(cardsResponse, conditionResponse);
    }
}
