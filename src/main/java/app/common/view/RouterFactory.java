package app.common.view;

import java.util.Objects;

import dagger.internal.Factory;

public final class RouterFactory implements Factory {
    public final RouterHolder routerHolder;

    public RouterFactory(RouterHolder routerHolder) {
        this.routerHolder = routerHolder;
    }

    @Override
    public Object get() {
        // Reads the value nested in primaryRouter. The check throws at injection time instead of
        // handing out null.
        u0.h.a.a.f navigatorHolder = this.routerHolder.primaryRouter.a.a;
        Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
        return navigatorHolder;
    }
}
