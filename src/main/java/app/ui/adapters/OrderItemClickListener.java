/*
 * Handles a click on an order row by reading the order captured at bind time and reaching the
 * adapter's clickListener through the holder. The click does nothing if the order, its id or the
 * listener is null.
 */
package app.ui.adapters;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Order;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderAdapter.OrderViewHolder holder;
    public final Order order;

    @Override
    public final void onClick(View v) {
        Order currentOrder = this.order;
        if (currentOrder != null) {
            Number orderId = currentOrder.getId();
            if (orderId != null) {
                int id = orderId.intValue();
                // The adapter's listener is looked up at click time, so one assigned after binding
                // is still called.
                OrderAdapter.OrderClickListener listener = this.holder.getAdapter().clickListener;
                if (listener != null) {
                    listener.onOrderClick(id);
                }

            }
        }
    }

    public OrderItemClickListener(OrderAdapter.OrderViewHolder holder, Order order) {
        this.holder = holder;
        this.order = order;
    }
}
