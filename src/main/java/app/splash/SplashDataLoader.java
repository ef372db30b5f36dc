/*
 * A Callable that answers whether SplashActivity's error handler reports the device as offline,
 * reading the handler at call time rather than at construction.
 */
package app.splash;

import app.network.ErrorMapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

import ru.pelvonor.farmakopeika.ui.SplashActivity;

public final class SplashDataLoader<V> implements Callable<Boolean> {
    public final SplashActivity splashActivity;

    @Override
    public Boolean call() {
        ErrorMapper errorHandler = splashActivity.getErrorHandler();
        if (errorHandler != null) {
            // Returns the handler's isOffline value. A missing handler throws
            // UninitializedPropertyAccessException instead of returning.
            return errorHandler.isOffline();
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
        throw null;
    }

    public SplashDataLoader(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
