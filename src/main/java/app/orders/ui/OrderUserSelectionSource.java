/*
 * Holds a strong, final reference to the fragment for as long as the source itself is kept.
 */
package app.orders.ui;

import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

/**
 * The fragment whose presenter gets the orders picked in the actual-orders list.
 */
public final class OrderUserSelectionSource {
    public final OrderListFragment this$0;

    public OrderUserSelectionSource(OrderListFragment fragment) {
        this.this$0 = fragment;
    }
}
