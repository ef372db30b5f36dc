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
        u0.j.a.f.a it = (u0.j.a.f.a) o;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        // The listener keeps the holder itself, so each click reads the holder's value at that
        // moment.
        it.d.setOnClickListener(new SuggestionClickListener(this, it));
        it.a(new SuggestionBinder(it));
        return Unit.INSTANCE;
    }
}
