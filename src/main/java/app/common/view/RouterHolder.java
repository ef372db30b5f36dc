package app.common.view;

import kotlin.jvm.internal.Intrinsics;

/**
 * Built once per component and passed to every router factory. Its two fields wrap separate
 * instances created at construction.
 */
public final class RouterHolder {
    public u0.h.a.a.d_2<com.github.terrakok.cicerone.Router> primaryRouter;
    public u0.h.a.a.d_2<com.github.terrakok.cicerone.Router> secondaryRouter;

    public RouterHolder() {
        com.github.terrakok.cicerone.Router primary = new u0.h.a.a.o();
        Intrinsics.checkNotNullParameter(primary, "customRouter");
        this.primaryRouter = new u0.h.a.a.d_2<>(primary, null);
        com.github.terrakok.cicerone.Router secondary = new u0.h.a.a.o();
        Intrinsics.checkNotNullParameter(secondary, "customRouter");
        this.secondaryRouter = new u0.h.a.a.d_2<>(secondary, null);
    }
}
