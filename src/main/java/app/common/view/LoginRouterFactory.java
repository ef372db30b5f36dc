/*
 * Returns the Router held by the holder's primaryRouter, failing with a NullPointerException if it
 * is null.
 */
package app.common.view;

import java.util.Objects;

import dagger.internal.Factory;
import com.github.terrakok.cicerone.Router;

public final class LoginRouterFactory implements Factory {
    public final RouterHolder module;

    public LoginRouterFactory(RouterHolder holder) {
        this.module = holder;
    }

    @Override
    public Object get() {
        // No new Router is made here; each call hands out what primaryRouter currently returns.
        Router router = this.module.primaryRouter.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
        return router;
    }
}
