/*
 * Singleton OkHttp logging sink that forwards every log line to Timber at debug level,
 * unformatted.
 */
package app.common.view;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

public final class DebugLogger implements HttpLoggingInterceptor.Logger {
    public static final DebugLogger INSTANCE = new DebugLogger();

    @Override
    public final void log(String str) {
        Timber.d(str, new Object[0]);
    }
}
