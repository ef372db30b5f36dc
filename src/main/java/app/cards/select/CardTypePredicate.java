/*
 * Type check for the card row delegate: it claims an item exactly when the item is a Card. The
 * item list is only null-checked, and the position is unboxed but not used.
 */
package app.cards.select;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Card;

public final class CardTypePredicate extends Lambda implements Function3 {
    public static final CardTypePredicate instance = new CardTypePredicate();

    @Override
    public Object invoke(Object obj, Object items, Object position) {
        List list = (List) items;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return obj instanceof Card;
    }

    public CardTypePredicate() {
        super(3);
    }
}
