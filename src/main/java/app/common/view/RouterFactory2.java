/*
 * Returns the Router of the holder's secondaryRouter, as distinct from the primaryRouter read by
 * LoginRouterFactory, and rejects a null result.
 */
package app.common.view;

import java.util.Objects;

import dagger.internal.Factory;
import com.github.terrakok.cicerone.Router;

public final class RouterFactory2 implements Factory {
    public final RouterHolder module;

    public RouterFactory2(RouterHolder holder) {
        this.module = holder;
    }

    @Override
    public Object get() {
        // Read afresh on each call.
        Router router = this.module.secondaryRouter.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
        return router;
    }
}
