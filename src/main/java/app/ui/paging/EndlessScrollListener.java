/*
 * A scroll listener that asks its subclass to load the next page when the list is scrolled to its
 * end. The subclass reports whether a load is running and whether the last page has been reached.
 */
package app.ui.paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract void loadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Example: 10 visible items starting at position 40 out of 50 give 50 >= 50, so the end is
        // reached. The first visible position is -1 when nothing is visible, and the last
        // condition excludes that case.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Load More
        if (!isLastPage() && !isLoading() &&
                (visibleItemCount + firstVisibleItemPosition) >= (totalItemCount) && firstVisibleItemPosition >= 0) {
            // This runs on every scroll event that passes the test. isLoading must become true as
            // soon as loading starts, or the next page is requested again.
            loadMore();
        }
    }
}
