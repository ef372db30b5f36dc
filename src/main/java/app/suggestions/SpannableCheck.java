/*
 * Shared three-argument function object that decides whether a list item belongs to this row type;
 * only the first argument is examined.
 */
package app.suggestions;

import android.text.Spannable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SpannableCheck extends Lambda implements Function3 {
    public static final SpannableCheck INSTANCE = new SpannableCheck();

    // Accepts an item only when it is a Spannable
    @Override
    public Object invoke(Object item, Object items, Object position) {
        return item instanceof Spannable;
    }

    public SpannableCheck() {
        super(3);
    }
}
