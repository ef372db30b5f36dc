/*
 * Forwards clicks on a search-history row to the adapter's HistoryItemListener. Id 0 removes the
 * row's string and id 1 selects it. A null listener makes the click do nothing, and any other id
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.search.HistoryAdapter;

public final class StringClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * The row's HistoryViewHolder. Its adapter field supplies the listener, which is read again on
     * every click.
     */
    public final Object target;
    /**
     * The history string of this row, passed unchanged to onItemRemove or onItemClick.
     */
    public final Object item;

    public StringClickListener(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter.HistoryItemListener listener;
        int i = this.actionId;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            if ((listener = ((HistoryAdapter.HistoryViewHolder) this.target).adapter.listener) != null) {
                listener.onItemClick((String) this.item);
                return;
            }
            return;
        }
        HistoryAdapter.HistoryItemListener listener2 = ((HistoryAdapter.HistoryViewHolder) this.target).adapter.listener;
        if (listener2 != null) {
            listener2.onItemRemove((String) this.item);
        }
    }
}
