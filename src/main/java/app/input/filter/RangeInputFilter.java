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
            // The value tested is the text the edit would leave in the field; empty,
            // non-numeric or int-overflowing text throws and falls through to rejection.
            String text = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(text);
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
