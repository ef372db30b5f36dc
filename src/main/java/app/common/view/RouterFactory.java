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
        // Reads the value nested in secondaryRouter. The check throws at injection time instead of
        // handing out null.
        com.github.terrakok.cicerone.NavigatorHolder navigatorHolder = this.routerHolder.secondaryRouter.getNavigatorHolder();
        Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
        return navigatorHolder;
    }
}
