package app.location.foreground;

import android.content.Context;

import g0.d0.c.Intrinsics;

import java.util.Arrays;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }

    /**
     * Throws Resources.NotFoundException for an unknown resource id.
     */
    public final String getString(int res) {
        String string = this.context.getResources().getString(res);
        Intrinsics.d(string, "context.resources.getString(resId)");
        return string;
    }

    public final String getFormattedString(int res, Object... args) {
        Intrinsics.e(args, "formatArgs");
        // Arrays.copyOf passes a copy of args, so the caller's array is not the one handed to
        // getString.
        String string = this.context.getResources().getString(res, Arrays.copyOf(args, args.length));
        Intrinsics.d(string, "context.resources.getString(resId, *formatArgs)");
        return string;
    }
}
