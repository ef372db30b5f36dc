/*
 * Click handler for a suggestion row that passes the row's item, as plain text, to the
 * initializer's onSelect function.
 */
package app.suggestions;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionInitializer callback;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public SuggestionClickListener(SuggestionInitializer callback, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The item is read at click time, so a recycled holder reports the item it is bound to
        // now.
        this.callback.onSelect.invoke(this.holder.getItem().toString());
    }
}
