/*
 * Completes the suspended token request with the token string delivered by a successful task.
 */
package push.fcm;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlinx.coroutines.CancellableContinuation;

public final class TokenSuccessListener<TResult> implements OnSuccessListener {
    public final CancellableContinuation continuation;

    public TokenSuccessListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // u0.i.a.e.q.OnSuccessListener
    public void onSuccess(Object obj) {
        // The result is cast to String, so a task with another result type would throw here.
        String token = (String) obj;
        this.continuation.resumeWith(token);
    }
}
