/*
 * Pairs an exception handler with a Gson instance created on first use, shared by one transport's
 * parsers.
 */
package push.fcm;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import cloud.mindbox.mobile_sdk.utils.ExceptionHandler;

public final class GsonContainer {
    public final ExceptionHandler exceptionHandler;
    public final Lazy gson;

    public GsonContainer(ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        this.exceptionHandler = exceptionHandler;
        // Kotlin's default lazy is synchronized, so concurrent first access builds a single Gson.
        this.gson = kotlin.LazyKt.lazy(GsonFactory.INSTANCE);
    }
}
