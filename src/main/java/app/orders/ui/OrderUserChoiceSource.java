/*
 * Set once from the constructor argument, the field keeps the source bound to that one fragment
 * instance.
 */
package app.orders.ui;

import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

/**
 * The fragment whose presenter gets the orders picked in the finished-orders list.
 */
public final class OrderUserChoiceSource {
    public final OrderListFragment this$0;

    public OrderUserChoiceSource(OrderListFragment fragment) {
        this.this$0 = fragment;
    }
}
