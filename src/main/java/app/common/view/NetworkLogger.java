package app.common.view;

import lib.logging.api.HttpLogger;
import timber.log.Timber;

/**
 * Shared instance that sends each HTTP log line to Timber at debug level.
 */
public final class NetworkLogger implements HttpLogger {
    public static final NetworkLogger INSTANCE = new NetworkLogger();

    @Override
    public final void log(String str) {
        Timber.d(str, new Object[0]);
    }
}
