/*
 * Pages the list of actual orders in OrderListFragment as the user scrolls, through the
 * EndlessScrollListener base. The fragment owns the paging state in actualPage, actualPageIndex
 * and actualIncreaseOffset. loadMore reads these fields, asks the presenter for the next page with
 * false as the second argument, advances actualPageIndex, and adds or removes the loading row of
 * the actual adapter.
 */
package app.orders.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.paging.EndlessScrollListener;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class ActualOrdersPaginator extends EndlessScrollListener {
    public final OrderListFragment fragment;

    public ActualOrdersPaginator(OrderListFragment orderListFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = orderListFragment;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.firstLoad;
    }

    @Override
    public boolean isLoading() {
        OrderListFragment orderListFragment = this.fragment;
        // Loading is reported once actualPage equals actualIncreaseOffset; with both at 3 this
        // returns true.
        return orderListFragment.actualPage == orderListFragment.actualIncreaseOffset;
    }

    @Override
    public void loadMore() {
        ((RecyclerView) this.fragment._$_findCachedViewById(R.id.recyclerOrdersActual)).post(new Runnable() {
            @Override
            public final void run() {
                int i = OrderListFragment.DEFAULT_VALUE;
                ActualOrdersPaginator.this.fragment.getActualAdapter().addLoading();
            }
        });
        OrderListFragment orderListFragment = this.fragment;
        int i = orderListFragment.actualPageIndex;
        // Request the next page only when no request is pending and more pages exist
        if (i == orderListFragment.actualPage && i < orderListFragment.actualIncreaseOffset) {
            // Example: with actualPage 2, actualPageIndex 2 and actualIncreaseOffset 5, page 3 is
            // requested and actualPageIndex becomes 3. Further scrolls then send nothing until
            // actualPage also reaches 3.
            orderListFragment.getPresenter().loadOrders(this.fragment.actualPage + 1, false);
            OrderListFragment orderListFragment2 = this.fragment;
            orderListFragment2.actualPageIndex++;
        }
        OrderListFragment orderListFragment3 = this.fragment;
        // Once actualPageIndex reaches actualIncreaseOffset no more requests follow, so the
        // loading row is removed. This removal is also posted to the same view's queue, so it runs
        // after the add.
        if (orderListFragment3.actualPageIndex == orderListFragment3.actualIncreaseOffset) {
            ((RecyclerView) orderListFragment3._$_findCachedViewById(R.id.recyclerOrdersActual)).post(new Runnable() {
                @Override
                public final void run() {
                    int i = OrderListFragment.DEFAULT_VALUE;
                    ActualOrdersPaginator.this.fragment.getActualAdapter().removeLoading();
                }
            });
        }
    }
}
