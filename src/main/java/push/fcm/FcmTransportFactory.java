package push.fcm;

import kotlin.jvm.internal.Intrinsics;

import push.sdk.core.error.ExceptionHandler;
import push.sdk.core.log.Logger;
import push.sdk.core.messaging.PushTransport;
import push.sdk.core.messaging.PushTransportFactory;

/**
 * Stateless shared factory. Each create() returns a new transport with its own Gson holder.
 */
public final class FcmTransportFactory implements PushTransportFactory {
    public static final FcmTransportFactory instance = new FcmTransportFactory();

    @Override // push.sdk.core.messaging.PushTransportFactory
    public PushTransport create(Logger logger, ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        return new FcmPushTransport(logger, exceptionHandler);
    }
}
