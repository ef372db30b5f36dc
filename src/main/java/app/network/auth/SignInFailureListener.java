/*
 * Forwards a failed sign-in task's exception to the error mapper held by the given interceptor and
 * discards whatever the mapping returns.
 */
package app.network.auth;

import com.google.android.gms.tasks.OnFailureListener;

public final class SignInFailureListener implements OnFailureListener {

    public final AuthInterceptor interceptor;

    public SignInFailureListener(AuthInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onFailure(Exception it) {
        this.interceptor.errorHandler.toErrorResult(it);
    }
}
