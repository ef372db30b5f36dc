/*
 * Stateless initializer handed to the lazy delegate; each invoke builds a Gson with default
 * settings.
 */
package push.fcm;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonFactory extends Lambda implements Function0 {
    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(0);
    }

    @Override // g0.d0.b.Function0
    public Object invoke() {
        return new Gson();
    }
}
