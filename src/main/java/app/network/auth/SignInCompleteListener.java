/*
 * Bridges a finished sign-in task into a suspended coroutine. On success it force-refreshes the
 * current user's ID token and resumes the waiting continuation with the token string; on any
 * failure it resumes with null. Every path through onComplete ends in exactly one resume, made
 * either directly or from the nested token listener, which a CancellableContinuation needs because
 * it may be resumed only once. Token-task failures and cancellations of the continuation are
 * passed to the interceptor's error mapper.
 */
package app.network.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

import ru.pelvonor.farmakopeika.app.App;

public final class SignInCompleteListener<TResult> implements OnCompleteListener<TResult> {

    /**
     * The continuation suspended while waiting for the token; the value it is resumed with becomes
     * the result of that suspension.
     */
    public final CancellableContinuation scope;
    public final AuthInterceptor interceptor;

    public SignInCompleteListener(CancellableContinuation scope, AuthInterceptor interceptor) {
        this.scope = scope;
        this.interceptor = interceptor;
    }

    @Override
    public final void onComplete(Task signInAnonTask) {
        // If sign-in failed, or there is no user or token task, scope is resumed with a null token.
        if (signInAnonTask.isSuccessful()) {
            // The user is read from the app-wide auth object rather than from the finished task,
            // so it reflects whoever is signed in when the task completes.
            FirebaseUser user = App.getInstance().getAuth().getCurrentUser();
            if (user != null) {
                // Force-refreshes the ID token of the signed-in user.
                Task<GetTokenResult> tokenTask = user.getIdToken(true);
                if (tokenTask != null) {
                    // Failures are reported on the main thread; the listener below then sees an
                    // unsuccessful task and resumes with a null token.
                    tokenTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                        @Override
                        public final void onFailure(Exception it) {
                            interceptor.errorHandler.toErrorResult(it);
                        }
                    });
                    // Without an executor this listener runs on the main thread; on success it
                    // resumes with the token, or with null if the result object is null.
                    tokenTask.addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public final void onComplete(Task<GetTokenResult> getIdTokenTask) {
                            if (getIdTokenTask.isSuccessful()) {
                                CancellableContinuation continuation = scope;
                                GetTokenResult result = getIdTokenTask.getResult();
                                // The second argument runs only if the continuation was cancelled
                                // before this value is delivered, and it passes the cause to the
                                // error mapper.
                                continuation.resume(result != null ? result.getToken() : null, new Function1<Throwable, Unit>() {
                                    @Override
                                    public Unit invoke(Throwable it) {
                                        interceptor.errorHandler.toErrorResult(it);
                                        return Unit.INSTANCE;
                                    }
                                });
                            } else {
                                resumeWithoutToken();
                            }
                        }
                    });
                } else {
                    resumeWithoutToken();
                }
            } else {
                resumeWithoutToken();
            }
        } else {
            resumeWithoutToken();
        }
    }

    /**
     * A null onCancellation handler means nothing extra runs if the continuation was already
     * cancelled.
     */
    private void resumeWithoutToken() {
        scope.resume(null, (Function1<Throwable, Unit>) null);
    }
}
