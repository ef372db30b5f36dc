/*
 * Bind step for a suggestion row: on each bind it writes the holder's current item into the row's
 * text view. The row layout must contain a CheckedTextView with the suggestions id, and the item
 * must be a CharSequence, or the casts fail.
 */
package app.suggestions;

import android.widget.CheckedTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.pelvonor.farmakopeika.R;

public final class SuggestionBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public SuggestionBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    // Shows the bound item's text in the row
    @Override
    public Object invoke(Object it) {
        // The argument is only null-checked; the text comes from the holder.
        Intrinsics.checkNotNullParameter(it, "it");
        CheckedTextView textView = (CheckedTextView) this.holder.getContainerView().findViewById(R.id.tvSuggestions);
        Intrinsics.checkNotNullExpressionValue(textView, "containerView.tvSuggestions");
        textView.setText((CharSequence) this.holder.getItem());
        return Unit.INSTANCE;
    }
}
