/*
 * Wraps a Context so callers can load string resources, plain or with format arguments, from its
 * Resources. A null lookup result makes the call fail at once instead of returning null.
 */
package app.location.foreground;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getString(int res) {
        String string = this.context.getResources().getString(res);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
        return string;
    }

    public final String getFormattedString(int res, Object... args) {
        Intrinsics.checkNotNullParameter(args, "formatArgs");
        // The format arguments fill the resource's placeholders by the same rules as
        // String.format.
        String string = this.context.getResources().getString(res, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId, *formatArgs)");
        return string;
    }
}
