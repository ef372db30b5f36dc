/*
 * Joins one ProductResponse and two AnalogResponse values into a single BelbeTecModel. As a
 * Function3 it can serve as the combiner of a three-source RxJava zip or combineLatest. The class
 * holds no state, so one shared INSTANCE serves every caller.
 */
package app.cart.repository;

import ru.pelvonor.farmakopeika.domain.models.BelbeTecModel;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;

public final class BelbeTecCombiner<T1, T2, T3, R> implements io.reactivex.functions.Function3 {
    public static final BelbeTecCombiner INSTANCE = new BelbeTecCombiner();

    @Override
    public Object apply(Object t1, Object t2, Object t3) {
        // The casts fix the argument order as product, then analog, then favorites; any other type
        // throws ClassCastException.
        ProductResponse product = (ProductResponse) t1;
        AnalogResponse analog = (AnalogResponse) t2;
        AnalogResponse favorites = (AnalogResponse) t3;
        // Each check throws a NullPointerException naming the argument before any model is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analog, "analog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favorites");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "productRemote");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analog, "analogRemote");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favorites");
        return new BelbeTecModel(product, analog, favorites);
    }
}
