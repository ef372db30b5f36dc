/*
 * Row click handler that forwards the holder's current item to the onItemClick function kept in
 * OrderItemBinder. The item is read at click time, so a reused holder reports the order it shows
 * now.
 */
package app.orders.list;

import android.view.View;

public final class OrderClickListener implements View.OnClickListener {
    public final OrderItemBinder $binder;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $this_bind;

    public OrderClickListener(OrderItemBinder orderItemBinder, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        this.$binder = orderItemBinder;
        this.$this_bind = holder;
    }

    @Override
    public final void onClick(View view) {
        this.$binder.$onItemClick.invoke(this.$this_bind.getItem());
    }
}
