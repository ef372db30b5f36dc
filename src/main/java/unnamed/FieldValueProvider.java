/*
 * No-argument Kotlin function that returns the object given to its constructor, unchanged, for
 * type 0 or 1; any other type throws a NullPointerException on invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FieldValueProvider extends Lambda implements Function0 {
    public final int type;

    public FieldValueProvider(int type, Object target) {
        super(0);
        this.type = type;
        this.target = target;
    }
    public final Object target;
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return this.target;
            }
            case 1: {
                return this.target;
            }
            default:
                throw null;
        }
    }
}
