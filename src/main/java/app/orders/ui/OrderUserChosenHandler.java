/*
 * A Kotlin one-argument function that passes a chosen OrderUser to toggleOrderCheck and returns
 * Unit. The presenter is the one of the object reached through the source's this$0 field.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.OrderUser;

public final class OrderUserChosenHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final OrderUserChoiceSource source;

    public OrderUserChosenHandler(OrderUserChoiceSource choiceSource) {
        super(1);
        this.source = choiceSource;
    }

    @Override
    public Unit invoke(Object obj) {
        OrderUser orderUser2 = (OrderUser) obj;
        // A null argument throws here before the presenter is touched.
        Intrinsics.checkNotNullParameter(orderUser2, "it");
        this.source.this$0.getPresenter().toggleOrderCheck(orderUser2);
        return Unit.INSTANCE;
    }
}
