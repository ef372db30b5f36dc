package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class RangeInputFilter implements InputFilter {

    public int min;
    public int max;

    /**
     * Both bounds must parse as int, or construction throws NumberFormatException.
     */
    public RangeInputFilter(String min, String max) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        try {
            // The value tested is the current text with the typed characters appended; empty,
            // non-numeric or int-overflowing text throws and falls through to rejection.
            int input = Integer.parseInt(dest.toString() + source.toString());
            // The bounds may have been given in either order.
            boolean isInRange;
            // With min equal to max, only that single value passes.
            if (max > min)
                isInRange = min <= input && max >= input;
            else isInRange = min >= input && max <= input;
            if (isInRange) {
                // null keeps the edit as typed
                return null;
            }
        } catch (NumberFormatException ignored) {

        }
        // An empty result rejects the edit.
        return "";
    }

}
