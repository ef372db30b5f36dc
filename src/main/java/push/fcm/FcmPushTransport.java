/*
 * Push service handler backed by Firebase Cloud Messaging: it initializes Firebase, reports Play
 * Services availability, fetches the advertising ID and push token, and converts incoming
 * RemoteMessage objects into the SDK message model. Conversion goes through RemoteMessageParser
 * under the exception handler of a GsonContainer. Token retrieval suspends the caller on a
 * cancellable continuation that is resumed by one of three task listeners: success with the token,
 * cancellation or failure with an exception.
 */
package push.fcm;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import cloud.mindbox.mobile_sdk.utils.ExceptionHandler;
import cloud.mindbox.mobile_sdk.logger.MindboxLogger;
import cloud.mindbox.mobile_sdk.pushes.MindboxRemoteMessage;
import cloud.mindbox.mobile_sdk.pushes.PushServiceHandler;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FcmPushTransport extends PushServiceHandler {
    public final MindboxLogger logger;
    public final String name;
    /**
     * Holds the exception handler and the lazily built Gson shared by every message conversion of
     * this transport.
     */
    public final GsonContainer serialization;

    public FcmPushTransport(MindboxLogger logger, ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        this.logger = logger;
        this.serialization = new GsonContainer(exceptionHandler);
        this.name = "FCM";
    }

    @Override // push.sdk.core.messaging.PushTransport
    public MindboxRemoteMessage convertToRemoteMessage(Object message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Objects of any other class yield null instead of an exception.
        if (message instanceof RemoteMessage) {
            GsonContainer gsonContainer = this.serialization;
            RemoteMessage remoteMessage = (RemoteMessage) message;
            // The parser runs under the handler's runCatching with null as its first argument; it
            // receives the container, so parsing reuses its Gson.
            return gsonContainer.exceptionHandler.runCatching(null, new RemoteMessageParser(gsonContainer, remoteMessage));
        }
        return null;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public void ensureVersionCompatibility(Context context, Object logParent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logParent, "logParent");
    }

    @Override // push.sdk.core.messaging.PushTransport
    public Pair<String, Boolean> getAdsId(Context context) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        // This Play Services call blocks and throws IllegalStateException on the main thread, so
        // callers must invoke it from a background thread.
        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        Intrinsics.checkNotNullExpressionValue(advertisingIdInfo, "AdvertisingIdClient.getAdvertisingIdInfo(context)");
        return new Pair<>(advertisingIdInfo.getId(), Boolean.valueOf(advertisingIdInfo.isLimitAdTrackingEnabled()));
    }

    @Override // push.sdk.core.messaging.PushTransport
    public String getNotificationProvider() {
        return this.name;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public Object getToken(Context context, Continuation<? super String> continuation) {
        // Wraps the intercepted caller continuation so resumption is dispatched back through the
        // caller's dispatcher.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        // Called before the listeners are attached so the continuation is linked to the caller's
        // Job and is cancelled with it.
        cancellable.initCancellability();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "FirebaseMessaging.getInstance()");
        Task<String> tokenTask = messaging.getToken().addOnCanceledListener(new TokenCancelListener(cancellable)).addOnSuccessListener(new TokenSuccessListener<>(cancellable));
        tokenTask.addOnFailureListener(new FailureListenerAdapter(new ResumeWithExceptionFunction(cancellable)));
        // Returns COROUTINE_SUSPENDED while the token task is pending; if a listener already
        // resumed, it returns the token or rethrows the failure.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public void initService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // FirebaseMessaging.getInstance in getToken needs a default FirebaseApp, so this call has
        // to come first.
        com.google.firebase.FirebaseApp.initializeApp(context);
    }

    @Override // push.sdk.core.messaging.PushTransport
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Zero is ConnectionResult.SUCCESS; a missing, outdated or disabled Play Services install
        // makes the transport unavailable.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }
}
