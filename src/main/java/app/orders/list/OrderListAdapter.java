package app.orders.list;

import g0.w;
import g0.d0.c.l;

import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;

/**
 * Holds status rows, order rows and one optional loading row, each with its own layout.
 */
public final class OrderListAdapter extends u0.j.a.e<List<? extends Object>> {
    // Marker item shown at the end of the list while more items load
    public static final LoadingItem loadingMarker = new LoadingItem();

    /**
     * showStatus applies only to status rows, and showIcon only to order rows.
     */
    public OrderListAdapter(boolean showStatus, boolean showIcon, g0.d0.b.l<? super OrderUser, w> itemClickedListener) {
        l.e(itemClickedListener, "itemClickedListener");
        u0.j.a.d_2 delegate = this.a_4;
        int i = R.layout.item_status_delegate;
        StatusItemBinder statusItemBinder = new StatusItemBinder(showStatus);
        StatusPredicate statusPredicate = StatusPredicate.INSTANCE;
        StatusInflater statusInflater = StatusInflater.INSTANCE;
        // Each delegate pairs a layout with the predicate that selects its model type.
        delegate.a(new u0.j.a.f.b<>(i, statusPredicate, statusItemBinder, statusInflater));
        l.e(itemClickedListener, "itemClickedListener");
        u0.j.a.d_2 delegate2 = this.a_4;
        int i2 = R.layout.item_order_list;
        OrderItemBinder binder = new OrderItemBinder(itemClickedListener, showIcon);
        OrderPredicate predicate = OrderPredicate.INSTANCE;
        OrderInflater inflater = OrderInflater.INSTANCE;
        delegate2.a(new u0.j.a.f.b<>(i2, predicate, binder, inflater));
        u0.j.a.d_2 delegate3 = this.a_4;
        int i3 = R.layout.item_loading;
        LoadingBinder loadingBinder = LoadingBinder.INSTANCE;
        LoadingPredicate loadingPredicate = LoadingPredicate.INSTANCE;
        LoadingInflater loadingInflater = LoadingInflater.INSTANCE;
        delegate3.a(new u0.j.a.f.b<>(i3, loadingPredicate, loadingBinder, loadingInflater));
    }

    // Replaces the items and redraws the whole list
    @Override
    public void a(List<? extends Object> items) {
        this.b_4 = items;
        this.b_4 = items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or empty.
     */
    public final void removeLoading() {
        Collection current = (Collection) this.b_4;
        // The check is true only when current is non-null and has at least one element.
        if ((current == null || current.isEmpty() ? 1 : null) == null) {
            Object items = this.b_4;
            l.d(items, "items");
            List $this$apply = g0.y.i.v0((Collection) items);
            $this$apply.remove(loadingMarker);
            this.b_4 = $this$apply;
            notifyItemRemoved($this$apply.size() - 1);
        }
    }

    /**
     * Appends the marker at most once, and only to a non-empty list.
     */
    public final void addLoading() {
        Collection current = (Collection) this.b_4;
        if ((current == null || current.isEmpty() ? 1 : null) == null) {
            Object items = this.b_4;
            l.d(items, "items");
            List $this$apply = g0.y.i.v0((Collection) items);
            LoadingItem loadingMarker = OrderListAdapter.loadingMarker;
            // A marker that is already present is not added again, so no second loading row
            // appears.
            if (!$this$apply.contains(loadingMarker)) {
                $this$apply.add(loadingMarker);
                this.b_4 = $this$apply;
                // The marker is the last element, so its position is size - 1.
                notifyItemInserted($this$apply.size() - 1);
            }
        }
    }
}
