/*
 * Entry point for obtaining the FCM push handler: one shared factory instance builds a new
 * FcmPushTransport from each logger and exception handler it receives.
 */
package push.fcm;

import kotlin.jvm.internal.Intrinsics;

import cloud.mindbox.mobile_sdk.utils.ExceptionHandler;
import cloud.mindbox.mobile_sdk.logger.MindboxLogger;
import cloud.mindbox.mobile_sdk.pushes.PushServiceHandler;
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService;

public final class FcmTransportFactory implements MindboxPushService {
    public static final FcmTransportFactory instance = new FcmTransportFactory();

    @Override // push.sdk.core.messaging.PushTransportFactory
    public PushServiceHandler getServiceHandler(MindboxLogger logger, ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        // A fresh transport per call, so each one gets its own GsonContainer and its own lazy
        // Gson.
        return new FcmPushTransport(logger, exceptionHandler);
    }
}
