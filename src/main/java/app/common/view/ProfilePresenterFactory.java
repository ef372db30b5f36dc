/*
 * Returns a new RouterRegistry on each get(), needing no dependencies; the holder is null-checked
 * first, so a null holder fails every call.
 */
package app.common.view;

import java.util.Objects;

import app.navigation.RouterRegistry;
import dagger.internal.Factory;

public final class ProfilePresenterFactory implements Factory {
    public final RouterHolder module;

    public ProfilePresenterFactory(RouterHolder holder) {
        this.module = holder;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new RouterRegistry();
    }
}
