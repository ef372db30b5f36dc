/*
 * Singleton sink OkHttpClientFactory gives its second HttpLoggingInterceptor; lines go to Timber
 * at debug level.
 */
package app.common.view;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

public final class NetworkLogger implements HttpLoggingInterceptor.Logger {
    public static final NetworkLogger INSTANCE = new NetworkLogger();

    @Override
    public final void log(String str) {
        Timber.d(str, new Object[0]);
    }
}
