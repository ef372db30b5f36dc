/*
 * Creates two separate Cicerone instances at construction, each wrapping its own new Router, so
 * the two navigation stacks never share a router or navigator holder. The fields are public and
 * mutable; the factories read them when their get() runs, and DoubleCheck then keeps that first
 * result.
 */
package app.common.view;

import kotlin.jvm.internal.Intrinsics;

public final class RouterHolder {
    public com.github.terrakok.cicerone.Cicerone<com.github.terrakok.cicerone.Router> primaryRouter;
    public com.github.terrakok.cicerone.Cicerone<com.github.terrakok.cicerone.Router> secondaryRouter;

    public RouterHolder() {
        com.github.terrakok.cicerone.Router primary = new com.github.terrakok.cicerone.Router();
        Intrinsics.checkNotNullParameter(primary, "customRouter");
        this.primaryRouter = com.github.terrakok.cicerone.Cicerone.create(primary);
        com.github.terrakok.cicerone.Router secondary = new com.github.terrakok.cicerone.Router();
        Intrinsics.checkNotNullParameter(secondary, "customRouter");
        this.secondaryRouter = com.github.terrakok.cicerone.Cicerone.create(secondary);
    }
}
