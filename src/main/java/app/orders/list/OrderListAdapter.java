/*
 * Shows a mixed list of Status, OrderUser and LoadingItem entries with one layout-based delegate
 * per type; each predicate tests the item's class, so no item matches two delegates. The
 * showStatus and showIcon flags are fixed at construction and reach rows through the two binder
 * objects. addLoading and removeLoading edit a copy of the list to append or drop the single
 * shared marker and send a matching insert or remove notice.
 */
package app.orders.list;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;

public final class OrderListAdapter extends com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<? extends Object>> {
    // Marker item shown at the end of the list while more items load
    public static final LoadingItem loadingMarker = new LoadingItem();

    /**
     * Delegates are added in the order status, order, loading; only the order delegate gets the
     * click function, and the loading delegate uses stateless shared singletons.
     */
    public OrderListAdapter(boolean showStatus, boolean showIcon, kotlin.jvm.functions.Function1<? super OrderUser, Unit> itemClickedListener) {
        Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
        com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager delegate = this.delegatesManager;
        int i = R.layout.item_status_delegate;
        StatusItemBinder statusItemBinder = new StatusItemBinder(showStatus);
        StatusPredicate statusPredicate = StatusPredicate.INSTANCE;
        StatusInflater statusInflater = StatusInflater.INSTANCE;
        delegate.addDelegate(new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(i, statusPredicate, statusItemBinder, statusInflater));
        Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
        com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager delegate2 = this.delegatesManager;
        int i2 = R.layout.item_order_list;
        OrderItemBinder binder = new OrderItemBinder(itemClickedListener, showIcon);
        OrderPredicate predicate = OrderPredicate.INSTANCE;
        OrderInflater inflater = OrderInflater.INSTANCE;
        delegate2.addDelegate(new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(i2, predicate, binder, inflater));
        com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager delegate3 = this.delegatesManager;
        int i3 = R.layout.item_loading;
        LoadingBinder loadingBinder = LoadingBinder.INSTANCE;
        LoadingPredicate loadingPredicate = LoadingPredicate.INSTANCE;
        LoadingInflater loadingInflater = LoadingInflater.INSTANCE;
        delegate3.addDelegate(new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(i3, loadingPredicate, loadingBinder, loadingInflater));
    }

    // Replaces the items and redraws the whole list
    @Override
    public void setItems(List<? extends Object> items) {
        this.items = items;
        this.items = items;
        // A full refresh, since no diff is computed between the old and new lists.
        notifyDataSetChanged();
    }

    public final void removeLoading() {
        Collection current = (Collection) this.items;
        // Proceeds only when items is non-null and non-empty.
        if ((current == null || current.isEmpty() ? 1 : null) == null) {
            Object items = this.items;
            Intrinsics.checkNotNullExpressionValue(items, "items");
            // Works on a new mutable copy, so the list passed to setItems is not changed in place.
            List $this$apply = kotlin.collections.CollectionsKt.toMutableList((Collection) items);
            // indexOf uses equals, which LoadingItem leaves as identity, so only the shared marker
            // instance is found.
            int index = $this$apply.indexOf(loadingMarker);
            if (index >= 0) {
                $this$apply.remove(index);
                this.items = $this$apply;
                notifyItemRemoved(index);
            }
        }
    }

    public final void addLoading() {
        Collection current = (Collection) this.items;
        // An empty or null list gets no marker, so a loading row never appears on its own.
        if ((current == null || current.isEmpty() ? 1 : null) == null) {
            Object items = this.items;
            Intrinsics.checkNotNullExpressionValue(items, "items");
            List $this$apply = kotlin.collections.CollectionsKt.toMutableList((Collection) items);
            LoadingItem loadingMarker = OrderListAdapter.loadingMarker;
            // Keeps the marker from being added twice when addLoading is called repeatedly.
            if (!$this$apply.contains(loadingMarker)) {
                $this$apply.add(loadingMarker);
                this.items = $this$apply;
                // The marker's index, e.g. 5 when five entries plus the marker give size 6.
                notifyItemInserted($this$apply.size() - 1);
            }
        }
    }
}
