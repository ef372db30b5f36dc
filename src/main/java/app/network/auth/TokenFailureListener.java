/*
 * Forwards a failed task's exception to the error mapper of the given interceptor and discards
 * whatever the mapping returns.
 */
package app.network.auth;

import com.google.android.gms.tasks.OnFailureListener;

public final class TokenFailureListener implements OnFailureListener {

    public final AuthInterceptor interceptor;

    public TokenFailureListener(AuthInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onFailure(Exception it) {
        this.interceptor.errorHandler.toErrorResult(it);
    }
}
