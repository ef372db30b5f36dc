package app.order.variant;

import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;
import g0.Unit;

/**
 * Each receiver gets its own MessageBinder, which holds that receiver, passed to a().
 */
public final class MessageSetup extends Lambda implements Function1<u0.j.a.f.a, Unit> {
    public static final MessageSetup INSTANCE = new MessageSetup();

    public MessageSetup() {
        super(1);
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(u0.j.a.f.a $receiver) {
        Intrinsics.e($receiver, "$receiver");
        $receiver.a(new MessageBinder($receiver));
        return Unit.INSTANCE;
    }
}
