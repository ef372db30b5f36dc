/*
 * Receives a selected OrderUser as a Kotlin Function1 and toggles its order check through the
 * presenter found via the source's this$0 field. When it returns, the result is Unit.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.OrderUser;

public final class OrderUserSelectedHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final OrderUserSelectionSource source;

    public OrderUserSelectedHandler(OrderUserSelectionSource selectionSource) {
        super(1);
        this.source = selectionSource;
    }

    @Override
    public Unit invoke(Object obj) {
        OrderUser orderUser2 = (OrderUser) obj;
        // Passing null makes this check throw, so toggleOrderCheck only ever gets a non-null user.
        Intrinsics.checkNotNullParameter(orderUser2, "it");
        this.source.this$0.getPresenter().toggleOrderCheck(orderUser2);
        return Unit.INSTANCE;
    }
}
