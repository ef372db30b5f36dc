package push.fcm;

import g0.Lazy;
import g0.d0.c.Intrinsics;

import push.sdk.core.error.ExceptionHandler;

public final class GsonContainer {
    public final ExceptionHandler exceptionHandler;
    /**
     * Holds the Gson produced by GsonFactory. Readers go through getValue().
     */
    public final Lazy gson;

    public GsonContainer(ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        this.exceptionHandler = exceptionHandler;
        this.gson = d.c.r.a.a.b2(GsonFactory.INSTANCE);
    }
}
