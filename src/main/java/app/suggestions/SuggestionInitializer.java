/*
 * Sets up a suggestion row holder by attaching a click listener and a bind step. Both read the
 * holder's item when they run, and every row shares the single onSelect function given here.
 */
package app.suggestions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuggestionInitializer extends Lambda implements Function1 {
    public final Function1 onSelect;

    public SuggestionInitializer(Function1 onSelect) {
        super(1);
        this.onSelect = onSelect;
    }

    // Sets up a suggestion row: a click passes the row's text to onSelect
    @Override
    public Object invoke(Object o) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder it = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) o;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        it.getContainerView().setOnClickListener(new SuggestionClickListener(this, it));
        it.bind(new SuggestionBinder(it));
        return Unit.INSTANCE;
    }
}
