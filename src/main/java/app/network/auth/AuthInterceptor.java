/*
 * Inspects every response and reacts to authentication status codes. Non-200 bodies are peeked and
 * parsed as an ErrorResponse to get an error key. A 403 with one of three access-token keys, or a
 * 422 with an ID-token key, runs a blocking token refresh under a lock on the client and then
 * retries once with the stored token. A 401 clears the authorized flag, a 503 posts a sticky event
 * and hands an exception to the error mapper, and other codes from 200 to 300 post an event. Every
 * path except a retry returns the original response.
 */
package app.network.auth;

import com.google.gson.Gson;

import app.network.api.TokenCallApi;
import app.network.ErrorMapper;
import app.prefs.AppPrefs;
import app.holders.DefaultsHolder;
import app.holders.SharedHolder;

import java.io.IOException;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

public final class AuthInterceptor implements Interceptor {

    public final Gson gson;
    public final AppPrefs pref;
    public final TokenCallApi service;
    public final ErrorMapper errorHandler;
    /**
     * In this class the client serves only as the monitor that serializes token refreshes, so
     * requests that hit a token error at the same time refresh one after another.
     */
    public final OkHttpClient okHttpClient;

    public AuthInterceptor(Gson gson, AppPrefs pref, TokenCallApi service, ErrorMapper errorHandler, OkHttpClient okHttpClient) {
        this.gson = gson;
        this.pref = pref;
        this.service = service;
        this.errorHandler = errorHandler;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies the whole body into a buffer without consuming it, so the caller can
        // still read the full response; Long.MAX_VALUE sets no size cap.
        String body = response.peekBody(Long.MAX_VALUE).string();

        int code = response.code();
        String errorCode = null;

        // Only non-200 responses are parsed, so a 200 leaves errorCode null.
        if(response.code() != 200) {
            Object error;
            try {
                error = this.gson.fromJson(body, ErrorResponse.class).getError();
            } catch (Throwable th) {
                // Any throwable from parsing or from getError, such as a body that is not JSON or
                // yields no object, becomes a Result.Failure, which the next line maps to a null
                // errorCode.
                error = kotlin.ResultKt.createFailure(th);
            }

            errorCode =  (String) (error instanceof Result.Failure ? null : error);
        }

        if (code != 401) {
            String errorKey;
            switch (code) {
                case 403:
                    errorKey = errorCode;
                    // Token errors: refresh the token under a lock, then retry once with the new token.
                    if (errorCode != null) {
                        // The hash only narrows which name to test; each branch still calls
                        // equals, so the token is refreshed only for an exact match of
                        // MissingAccessToken, InvalidAccessToken or AccessTokenExpired.
                        int hashCode = errorCode.hashCode();
                        if (hashCode != -867640688) {
                            if (hashCode != -1231714) {
                                if (hashCode == 1168505295 && errorKey.equals("MissingAccessToken")) {
                                    synchronized (this.okHttpClient) {
                                        // runBlocking parks this OkHttp thread until the refresh
                                        // block finishes; an interrupt is rethrown as
                                        // InterruptedIOException to fit the IOException contract
                                        // of intercept.
                                        try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RefreshTokenBlock(this, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                                        // The new request copies the original and sets
                                        // Access-Token from pref, which is read after the refresh
                                        // has run.
                                        Request requestWithToken = withAccessToken(chain);
                                        // OkHttp refuses a second proceed while the earlier
                                        // response is still open, so it must be closed first.
                                        response.close();
                                        // The retried response is returned without its code being
                                        // checked again, so a request is retried at most once
                                        // here.
                                        Response retried = chain.proceed(requestWithToken);

                                        return retried;
                                    }
                                }
                            } else if (errorKey.equals("InvalidAccessToken")) {
                                synchronized (this.okHttpClient) {
                                    try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RefreshTokenBlock(this, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                                    Request requestWithToken = withAccessToken(chain);
                                    response.close();
                                    Response retried = chain.proceed(requestWithToken);

                                    return retried;
                                }
                            }
                        } else if (errorKey.equals("AccessTokenExpired")) {
                            synchronized (this.okHttpClient) {
                                try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RefreshTokenBlock(this, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                                Request requestWithToken = withAccessToken(chain);
                                response.close();
                                Response retried = chain.proceed(requestWithToken);

                                return retried;
                            }
                        }
                    }
                    break;
                default:
                    // Reached for codes other than 401, 403, 422 and 503; for example, 204 posts
                    // the event, 404 posts nothing, and 300 is included by the upper bound.
                    if (200 <= code && 300 >= code) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(SharedHolder.INSTANCE);
                    }
                    break;
                case 422:
                    errorKey = errorCode;
                    // areEqual is null-safe, so a missing error key simply falls through to the
                    // break.
                    if (Intrinsics.areEqual(errorKey, "InvalidFirebaseIdToken")) {
                        synchronized (this.okHttpClient) {
                            try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RefreshTokenBlock(this, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                            Request requestWithToken = withAccessToken(chain);
                            response.close();
                            Response retried = chain.proceed(requestWithToken);
                            return retried;
                        }
                    }
                    break;
                case 503:
                    // Posted sticky so that subscribers registering later still receive it.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(DefaultsHolder.INSTANCE);
                    this.errorHandler.toErrorResult(new ServiceUnavailableException((String) null, 1));
                    break;
            }
        } else {
            // A 401 only clears the authorized flag; no refresh or retry is attempted and the
            // response is returned unchanged.
            this.pref.setAuthorized(false);
        }

        return response;
    }

    /**
     * header() replaces any Access-Token already on the request rather than adding a second one.
     */
    public final Request withAccessToken(Interceptor.Chain chain) {
        Request newRequest = chain.request().newBuilder().header("Access-Token",
                String.valueOf(this.pref.getToken())).build();
        return newRequest;
    }
}
