package push.fcm;

import g0.Unit;
import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.j;

import x0.a.CancellableContinuation;

/**
 * Resumes the continuation given as receiver with a failure built from the Throwable.
 */
public final class ResumeWithExceptionFunction extends j implements Function1 {
    public ResumeWithExceptionFunction(CancellableContinuation continuation) {
        super(1, continuation, g0.a0.f.class, "resumeWithException", "resumeWithException(Lkotlin/coroutines/Continuation;Ljava/lang/Throwable;)V", 1);
    }

    @Override // g0.d0.b.Function1
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        // A null Throwable throws here, before the continuation is resumed.
        Intrinsics.checkNotNullParameter(th, "p1");
        ((CancellableContinuation) this.receiver).resumeWith(d.c.r.a.a.a0(th));
        return Unit.INSTANCE;
    }
}
