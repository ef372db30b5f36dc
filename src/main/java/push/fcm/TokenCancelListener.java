package push.fcm;

import java.util.concurrent.CancellationException;

import u0.i.a.e.q.OnCanceledListener;
import x0.a.CancellableContinuation;

/**
 * Maps cancellation of the token Task to a CancellationException in the waiting coroutine.
 */
public final class TokenCancelListener implements OnCanceledListener {
    public final CancellableContinuation continuation;

    public TokenCancelListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // u0.i.a.e.q.OnCanceledListener
    public final void onCanceled() {
        this.continuation.resumeWith(d.c.r.a.a.a0(new CancellationException()));
    }
}
