package push.fcm;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import g0.Pair;
import g0.a0.Continuation;
import g0.a0.k.CoroutineSingletons;
import g0.d0.c.Intrinsics;

import push.sdk.core.error.ExceptionHandler;
import push.sdk.core.log.Logger;
import push.sdk.core.messaging.ParsedMessage;
import push.sdk.core.messaging.PushTransport;

import u0.i.a.e.q.Task;
import u0.i.d.c0.u;

import x0.a.CancellableContinuationImpl;

/**
 * Push transport backed by Firebase Cloud Messaging. Each instance owns its own GsonContainer.
 */
public final class FcmPushTransport extends PushTransport {
    public final Logger logger;
    public final String name;
    public final GsonContainer serialization;

    public FcmPushTransport(Logger logger, ExceptionHandler exceptionHandler) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        this.logger = logger;
        this.serialization = new GsonContainer(exceptionHandler);
        this.name = "FCM";
    }

    @Override // push.sdk.core.messaging.PushTransport
    public ParsedMessage parseMessage(Object message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Only messages of type u are parsed. Anything else returns null without reaching the
        // exception handler.
        if (message instanceof u) {
            GsonContainer gsonContainer = this.serialization;
            u remoteMessage = (u) message;
            // Parsing runs inside exceptionHandler.runSafely, with null as the first argument.
            return gsonContainer.exceptionHandler.runSafely(null, new RemoteMessageParser(gsonContainer, remoteMessage));
        }
        return null;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public void configureLogging(Context context, Object logParent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logParent, "logParent");
    }

    @Override // push.sdk.core.messaging.PushTransport
    public Pair<String, Boolean> getAdvertisingInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This client call blocks and throws on the main thread. It can also throw when the
        // advertising service is unavailable.
        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        Intrinsics.checkNotNullExpressionValue(advertisingIdInfo, "AdvertisingIdClient.getAdvertisingIdInfo(context)");
        // The Pair holds the advertising id first and the limit-ad-tracking flag second.
        return new Pair<>(advertisingIdInfo.getId(), Boolean.valueOf(advertisingIdInfo.isLimitAdTrackingEnabled()));
    }

    @Override // push.sdk.core.messaging.PushTransport
    public String getName() {
        return this.name;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public Object fetchToken(Context context, Continuation<? super String> continuation) {
        // Turns the Firebase token Task into a suspending call. Cancel, success and failure each
        // resume this continuation once.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(d.c.r.a.a.u1(continuation), 1);
        cancellable.v();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "FirebaseMessaging.getInstance()");
        Task<String> tokenTask = messaging.b().addOnCanceledListener(new TokenCancelListener(cancellable)).addOnSuccessListener(new TokenSuccessListener<>(cancellable));
        // The failure path reaches the continuation through FailureListenerAdapter and
        // ResumeWithExceptionFunction.
        tokenTask.addOnFailureListener(new FailureListenerAdapter(new ResumeWithExceptionFunction(cancellable)));
        Object result = cancellable.u();
        // When this value is returned, the caller is resumed later by one of the listeners above.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    @Override // push.sdk.core.messaging.PushTransport
    public void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        u0.i.d.i.g(context);
    }

    @Override // push.sdk.core.messaging.PushTransport
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object obj = u0.i.a.e.f.d_2.c;
        // Reports available only when the check returns 0.
        return u0.i.a.e.f.d_2.d.c(context, u0.i.a.e.f.e.a_4) == 0;
    }
}
