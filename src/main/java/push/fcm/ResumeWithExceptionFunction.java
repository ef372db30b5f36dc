/*
 * Bound function reference to resumeWithException: called with a Throwable, it resumes the stored
 * cancellable continuation with a failure, so the suspended caller rethrows that Throwable.
 */
package push.fcm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeWithExceptionFunction extends FunctionReferenceImpl implements Function1 {
    public ResumeWithExceptionFunction(CancellableContinuation continuation) {
        // Arguments describe the bound reference for reflection and equality: arity 1, the
        // continuation as receiver, the declaring class, the name and the JVM signature.
        super(1, continuation, kotlin.coroutines.ContinuationKt.class, "resumeWithException", "resumeWithException(Lkotlin/coroutines/Continuation;Ljava/lang/Throwable;)V", 1);
    }

    @Override // g0.d0.b.Function1
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkNotNullParameter(th, "p1");
        ((CancellableContinuation) this.receiver).resumeWith(kotlin.ResultKt.createFailure(th));
        return Unit.INSTANCE;
    }
}
