/*
 * No-argument Kotlin function that returns a preset static value chosen by mode. Five shared
 * instances cover modes 0 to 4, and each reads the field b or b_4 of a different class. Any other
 * mode throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactoryLambda extends Lambda<Object> implements Function0<Object> {
    public static final ProviderFactoryLambda FIRST_PROVIDER = new ProviderFactoryLambda(0);
    public static final ProviderFactoryLambda SECOND_PROVIDER = new ProviderFactoryLambda(1);
    public static final ProviderFactoryLambda THIRD_PROVIDER = new ProviderFactoryLambda(2);
    public static final ProviderFactoryLambda FOURTH_PROVIDER = new ProviderFactoryLambda(3);
    public static final ProviderFactoryLambda FIFTH_PROVIDER = new ProviderFactoryLambda(4);
    /**
     * Fixed at construction, so a shared instance always reads the same field and returns whatever
     * that field holds when it is called.
     */
    public final int mode;

    public ProviderFactoryLambda(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        int it = mode;
        switch (it) {
            case 0: {
                return x0.b.n.t.b;
            }
            case 1: {
                return x0.b.n.p.b_4;
            }
            case 2: {
                return x0.b.n.m.b;
            }
            case 3: {
                return x0.b.n.r.b;
            }
            case 4: {
                return x0.b.n.c_2.b;
            }
        }
        throw null;
    }
}
