/*
 * Sends a suggestion's text to the adapter's onSuggestionClick callback when its row is tapped.
 */
package app.search;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TextClickListener implements View.OnClickListener {
    public final SuggestionsAdapter.SuggestionViewHolder handler;
    public final String text;

    @Override
    public final void onClick(View view) {
        // The callback is read at click time from the view holder's adapter and may be null, in
        // which case the tap is ignored. Its Unit result is not used.
        Function1<? super String, Unit> onSuggestionClick = this.handler.adapter.onSuggestionClick;
        if (onSuggestionClick != null) {
            Unit unit = onSuggestionClick.invoke(this.text);
        }
    }

    public TextClickListener(SuggestionsAdapter.SuggestionViewHolder viewHolder, String str) {
        this.handler = viewHolder;
        this.text = str;
    }
}
