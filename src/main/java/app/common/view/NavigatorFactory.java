/*
 * Exposes the NavigatorHolder of the holder's primaryRouter, the same field LoginRouterFactory
 * reads its Router from, and rejects a null result.
 */
package app.common.view;

import java.util.Objects;

import dagger.internal.Factory;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class NavigatorFactory implements Factory {
    public final RouterHolder module;

    public NavigatorFactory(RouterHolder holder) {
        this.module = holder;
    }

    @Override
    public Object get() {
        // Nothing is cached; each get() reads primaryRouter again.
        NavigatorHolder navigatorHolder = this.module.primaryRouter.getNavigatorHolder();
        Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
        return navigatorHolder;
    }
}
