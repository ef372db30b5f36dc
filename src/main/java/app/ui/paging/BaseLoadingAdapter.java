/*
 * A base RecyclerView adapter that holds a loading flag for subclasses and a plain view holder
 * class.
 */
package app.ui.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean loading;

    /**
     * An inner, non-static class, so creating a holder needs an adapter instance.
     */
    public final class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
