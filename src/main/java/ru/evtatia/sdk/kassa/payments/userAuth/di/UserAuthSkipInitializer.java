/*
 * Initializer for the auth view model's runtime: given the runtime dependencies, it returns the
 * Out from Out.Companion.skip with UserAuthState.Initial and the dependencies' source.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthState;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class UserAuthSkipInitializer extends Lambda implements Function1 {
    /**
     * The class holds no state, so this single instance serves every view model.
     */
    public static final UserAuthSkipInitializer INSTANCE = new UserAuthSkipInitializer();

    public UserAuthSkipInitializer() {
        super(1);
    }

    @Override // g0.d0.b.Function1
    public Object invoke(Object o) {
        RuntimeViewModelDependencies dependencies = (RuntimeViewModelDependencies) o;
        Intrinsics.checkNotNullParameter(dependencies, "$receiver");
        Out.Companion companion = Out.Companion;
        return companion.skip(UserAuthState.Initial.INSTANCE, dependencies.getSource());
    }
}
