/*
 * Builds the Gson that both Retrofit builders use. It is set to lenient parsing and carries type
 * adapter factories for the two order request types. AppComponent caches the result with
 * DoubleCheck, so one instance is shared.
 */
package app.common.view;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.adapters.UserOrderRequestAdapter;
import ru.pelvonor.farmakopeika.domain.adapters.UserOrderWithDeliveryRequestAdapter;

public final class GsonFactory implements Factory {
    public final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        // setLenient lets parsing accept relaxed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapterFactory(UserOrderRequestAdapter.FACTORY)
                .registerTypeAdapterFactory(UserOrderWithDeliveryRequestAdapter.FACTORY)
                .create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().setLenient\u2026RY)\n            .create()");
        return gson;
    }
}
