/*
 * A shared, stateless RxJava Consumer singleton. Its accept only casts the argument to Throwable,
 * so a non-Throwable value would raise ClassCastException.
 */
package app.splash;

import io.reactivex.functions.Consumer;

public final class SplashErrorSink<T> implements Consumer {
    public static final SplashErrorSink instance = new SplashErrorSink<>();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
    }
}
