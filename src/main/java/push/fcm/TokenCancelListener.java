/*
 * Resumes the waiting token request with a CancellationException when the Play Services task is
 * cancelled.
 */
package push.fcm;

import java.util.concurrent.CancellationException;

import com.google.android.gms.tasks.OnCanceledListener;
import kotlinx.coroutines.CancellableContinuation;

public final class TokenCancelListener implements OnCanceledListener {
    public final CancellableContinuation continuation;

    public TokenCancelListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // u0.i.a.e.q.OnCanceledListener
    public final void onCanceled() {
        // The suspended getToken caller sees cancellation as a thrown CancellationException rather
        // than a value.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(new CancellationException()));
    }
}
