/*
 * Shows a list of orders as rows built from item_finish_order_list, each with a formatted order
 * number and the order's status. Each bind attaches a new OrderItemClickListener that carries the
 * row's order and later passes its id to the adapter's public clickListener. The list is kept by
 * reference, so row count and contents follow whatever the caller's list holds.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Order;

public final class OrderAdapter extends RecyclerView.Adapter {
    /**
     * Optional callback set by the owner. It is read only when a row is clicked, so it can be
     * assigned after rows are bound.
     */
    public OrderClickListener clickListener;
    /**
     * Must be non-null because getItemCount reads its size. Elements may be null, which bind
     * renders with a null id and status.
     */
    public List<Order> orders;
    public OrderAdapter(List<Order> list) {
        super();
        orders = list;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderAdapter.OrderViewHolder holder = (OrderAdapter.OrderViewHolder)viewHolder;
        Order orders = (Order)this.orders.get(position);
        TextView idView = (TextView)holder.itemView.findViewById(R.id.tvIdOrder);
        // The order id fills the placeholder_order_number format string. A null order passes null
        // as the argument.
        String orderNumber = holder.itemView.findViewById(R.id.tvIdOrder).getContext().getString(R.string.placeholder_order_number, orders != null ? orders.getId() : null);
        idView.setText((CharSequence)orderNumber);
        ((TextView)holder.itemView.findViewById(R.id.tvStatusOrder)).setText((CharSequence)(orders != null ? orders.getStatus() : null));
        View itemView = holder.itemView;
        // A fresh listener is built on every bind so that a recycled holder clicks through to the
        // order it currently shows, not an earlier one.
        View.OnClickListener listener = (View.OnClickListener)(new OrderItemClickListener((OrderAdapter.OrderViewHolder)holder, orders));
        itemView.getRootView().setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish_order_list, parent, false);
        return (RecyclerView.ViewHolder)(new OrderAdapter.OrderViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    public interface OrderClickListener {
        /**
         * Receives the order's Number id narrowed to int by OrderItemClickListener.
         */
        void onOrderClick(int orderId);
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        // Adapter that created this holder
        OrderAdapter getAdapter() {
            return OrderAdapter.this;
        }
    }
}
