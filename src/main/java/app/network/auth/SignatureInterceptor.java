/*
 * Signs every outgoing request. It takes the request URL without its query, appends the current
 * Unix time in seconds and a fixed salt, hashes the result with SHA-256, and sends the hex digest
 * and the timestamp as two headers. The stored access token is added when one exists, and the
 * request then continues down the chain.
 */
package app.network.auth;

import app.prefs.AppPrefs;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.text.Charsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {

    public final AppPrefs pref;

    public SignatureInterceptor(AppPrefs pref) {
        this.pref = pref;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            // Whole seconds since the epoch, so 1234567890123 ms becomes "1234567890"; the same
            // string is both hashed and sent.
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String url = chain.request().url().toString();
            // The signature covers the URL without its query string.
            if (kotlin.text.StringsKt.contains(url, "?", false)) {
                url = kotlin.text.StringsKt.substringBefore(url, "?", url);
            }
            String alias = url + time;
            String salt = "YOUR_SIGNING_SALT";

            Charset charset = Charsets.UTF_8;
            byte[] bytes = (alias + salt).getBytes(charset);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(bytes);
            // Lowercase hex form of the SHA-256 digest.
            String digestStr = "";
            for (byte b : digest) {
                StringBuilder builder = new StringBuilder().append(digestStr);
                Object[] objArr = {Byte.valueOf(b)};
                // For a Byte, %02x prints the unsigned value, so -1 becomes ff and 10 becomes 0a;
                // the 32 digest bytes give 64 hex characters.
                String format = String.format("%02x", Arrays.copyOf(objArr, objArr.length));
                builder.append(format);
                digestStr = builder.toString();
            }
            Request.Builder requestBuilder = chain.request().newBuilder().header("Application-key", digestStr).header("Application-key2", time);
            CharSequence token = this.pref.getToken();
            // A null or empty token sends no Access-Token header at all.
            if (!(token == null || token.length() == 0)) {
                requestBuilder.header("Access-Token", String.valueOf(this.pref.getToken()));
            }
            return chain.proceed(requestBuilder.build());
        } catch (Throwable thrown) {
            // Exceptions from proceed, such as IOException, pass out unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
