/*
 * Pages the finished orders list in OrderListFragment as the user scrolls, through the
 * EndlessScrollListener base. The fragment holds the paging state in finishedPage,
 * finishedPageIndex and finishedIncreaseOffset. loadMore reads them, asks the presenter for the
 * next page with true as the second argument, advances finishedPageIndex, and adds or removes the
 * loading row of the finished adapter.
 */
package app.orders.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.paging.EndlessScrollListener;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class FinishedOrdersPaginator extends EndlessScrollListener {
    public final OrderListFragment fragment;

    public FinishedOrdersPaginator(OrderListFragment orderListFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = orderListFragment;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.initialized;
    }

    @Override
    public boolean isLoading() {
        OrderListFragment orderListFragment = this.fragment;
        // Loading is reported once finishedPage equals finishedIncreaseOffset, for example when
        // both are 4.
        return orderListFragment.finishedPage == orderListFragment.finishedIncreaseOffset;
    }

    @Override
    public void loadMore() {
        ((RecyclerView) this.fragment._$_findCachedViewById(R.id.recyclerOrdersFinished)).post(new Runnable() {
            @Override
            public final void run() {
                int i = OrderListFragment.DEFAULT_VALUE;
                FinishedOrdersPaginator.this.fragment.getFinishedAdapter().addLoading();
            }
        });
        OrderListFragment orderListFragment = this.fragment;
        int i = orderListFragment.finishedPageIndex;
        // Request the next page only when no request is pending and more pages exist
        if (i == orderListFragment.finishedPage && i < orderListFragment.finishedIncreaseOffset) {
            // Example: finishedPage 1, finishedPageIndex 1 and finishedIncreaseOffset 3 request
            // page 2 and set finishedPageIndex to 2. Until finishedPage also becomes 2, the two
            // differ and scrolling sends no request.
            orderListFragment.getPresenter().loadOrders(this.fragment.finishedPage + 1, true);
            OrderListFragment orderListFragment2 = this.fragment;
            orderListFragment2.finishedPageIndex++;
        }
        OrderListFragment orderListFragment3 = this.fragment;
        // When finishedPageIndex has reached finishedIncreaseOffset the loading row is removed
        // again. Both posts go to the same view's queue, so the removal runs after the add.
        if (orderListFragment3.finishedPageIndex == orderListFragment3.finishedIncreaseOffset) {
            ((RecyclerView) orderListFragment3._$_findCachedViewById(R.id.recyclerOrdersFinished)).post(new Runnable() {
                @Override
                public final void run() {
                    int i = OrderListFragment.DEFAULT_VALUE;
                    FinishedOrdersPaginator.this.fragment.getFinishedAdapter().removeLoading();
                }
            });
        }
    }
}
