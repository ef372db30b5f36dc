/*
 * Kotlin one-argument predicate that returns true only for text that parses to an int above 300.
 */
package app.belbetec.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueOverLimitCheck extends Lambda implements Function1 {

    public static final ValueOverLimitCheck instance = new ValueOverLimitCheck();

    public ValueOverLimitCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object text) {
        String value = (String) text;
        Intrinsics.checkNotNullParameter(value, "text");

        boolean overLimit;
        try {
            // For example, "301" gives true and "300" gives false; text that is not an int,
            // including values beyond the int range, gives false.
            overLimit = Integer.parseInt(value) > 300;
        } catch (NumberFormatException e) {
            overLimit = false;
        }

        return overLimit;
    }

}
