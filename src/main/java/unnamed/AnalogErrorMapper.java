/*
 * Turns an error from an RxJava stream into a fallback AnalogResponse with a null payload, so the
 * stream emits a value instead of ending with the error. The two shared instances differ only in
 * mode, and both modes give the same result.
 */
package unnamed;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AnalogErrorMapper<T, R> implements Function {
    public static final AnalogErrorMapper ANALOG_ERROR_MAPPER = new AnalogErrorMapper<Object, AnalogResponse>(0);
    public static final AnalogErrorMapper ANALOG_ERROR_MAPPER_ALT = new AnalogErrorMapper<Object, AnalogResponse>(1);
    public final int mode;

    public AnalogErrorMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(throwable, "it");
                return new AnalogResponse(null);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(throwable, "it");
                return new AnalogResponse(null);
            }
        }
        // Any mode other than 0 or 1 reaches this line, and throwing null raises a
        // NullPointerException.
        throw null;
    }
}
