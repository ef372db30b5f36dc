/*
 * Callback that registers a UserAuthOutputBlock on the Out builder through CoreKt.input, the same
 * call the input builder uses, and returns Unit.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.march.CoreKt;
import ru.evtatia.sdk.march.Out;

public final class UserAuthOutputBuilder extends Lambda implements Function1 {

    public final UserAuthBusinessLogic owner;

    public UserAuthOutputBuilder(UserAuthBusinessLogic businessLogic) {
        super(1);
        this.owner = businessLogic;
    }

    @Override // g0.d0.b.Function1
    public Object invoke(Object o) {
        Out.Builder builder = (Out.Builder) o;
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        // The block gets this object, and through it the owning business logic, plus the builder
        // it is registered on.
        CoreKt.input(builder, new UserAuthOutputBlock(this, builder, null));
        return Unit.INSTANCE;
    }
}
