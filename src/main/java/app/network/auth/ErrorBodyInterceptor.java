/*
 * Passes each request on unchanged, then peeks the full response body and scans it for the first
 * of four known server error names, returning the response untouched.
 */
package app.network.auth;

import android.content.Context;

import app.prefs.AppPrefs;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ErrorBodyInterceptor implements Interceptor {

    public final List<String> errorCodes;

    public ErrorBodyInterceptor(Context context, AppPrefs pref) {
        // Order matters: the names are tried in this order and the first one contained in the body
        // wins.
        this.errorCodes = kotlin.collections.CollectionsKt.listOf(new String[]{
                "InternalServerError",
                "InvalidRequestParams",
                "MethodNotAllowed",
                "ServiceNotFound"
        });
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        Response response = chain.proceed(requestBuilder.build());
        String body = response.peekBody(Long.MAX_VALUE).string();

        // First known error code found in the body; the result is not used further.
        String errorCode = null;
        Iterator<String> iterator = this.errorCodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String code = iterator.next();
            // The match is a case-sensitive substring test anywhere in the body, so a body that
            // mentions both InvalidRequestParams and MethodNotAllowed yields InvalidRequestParams.
            if (kotlin.text.StringsKt.contains(body, code, false)) {
                errorCode = code;
                break;
            }
        }


        return response;
    }
}
