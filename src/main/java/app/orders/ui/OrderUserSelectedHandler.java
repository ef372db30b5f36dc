package app.orders.ui;

import g0.Unit;
import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;

import ru.pelvonor.farmakopeika.domain.models.OrderUser;

/**
 * One-argument function that forwards the picked OrderUser to the presenter's selectUser and
 * returns Unit.
 */
public final class OrderUserSelectedHandler extends Lambda implements Function1 {
    public final OrderUserSelectionSource source;

    public OrderUserSelectedHandler(OrderUserSelectionSource selectionSource) {
        super(1);
        this.source = selectionSource;
    }

    @Override
    public Object invoke(Object obj) {
        OrderUser orderUser2 = (OrderUser) obj;
        Intrinsics.e(orderUser2, "it");
        this.source.this$0.getPresenter().selectUser(orderUser2);
        return Unit.INSTANCE;
    }
}
