package app.suggestions;

import android.text.Spannable;

import g0.d0.b.Function3;
import g0.d0.c.Lambda;

public final class SpannableCheck extends Lambda implements Function3 {
    public static final SpannableCheck INSTANCE = new SpannableCheck();

    // Accepts an item only when it is a Spannable
    @Override
    public Object invoke(Object item, Object items, Object position) {
        return item instanceof Spannable;
    }

    public SpannableCheck() {
        // The arity passed to Lambda matches the three arguments that invoke takes.
        super(3);
    }
}
