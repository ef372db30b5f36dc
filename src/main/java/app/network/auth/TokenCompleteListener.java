/*
 * Resumes a waiting coroutine continuation with the string result of a finished task, or with null
 * if the task failed, so each completion produces exactly one resume. If the continuation was
 * cancelled before the value arrives, the cancellation cause goes to the interceptor's error
 * mapper.
 */
package app.network.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

public final class TokenCompleteListener<TResult> implements OnCompleteListener<String> {
    public final CancellableContinuation scope;
    public final AuthInterceptor interceptor;

    public TokenCompleteListener(CancellableContinuation scope, AuthInterceptor interceptor) {
        this.scope = scope;
        this.interceptor = interceptor;
    }

    @Override
    public final void onComplete(Task<String> it) {
        // A failed task resumes with null and no cancellation handler, so the caller sees null as
        // the absence of a token.
        if (!it.isSuccessful()) {
            this.scope.resume(null, (Function1<Throwable, Unit>) null);
            return;
        }
        this.scope.resume(it.getResult(), new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                TokenCompleteListener.this.interceptor.errorHandler.toErrorResult(throwable);
                return Unit.INSTANCE;
            }
        });
    }
}
