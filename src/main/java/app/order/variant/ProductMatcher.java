/*
 * Item-type test for product rows that answers true only when the item is a Product. A null item
 * gives false. The position plays no part, and a null payload list makes the check throw.
 */
package app.order.variant;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Product;

public final class ProductMatcher extends Lambda<Boolean> implements Function3<Object, List<? extends Object>, Integer, Boolean> {
    public static final ProductMatcher INSTANCE = new ProductMatcher();

    public ProductMatcher() {
        super(3);
    }

    @Override // g0.d0.b.Function3
    public Boolean invoke(Object obj, List<? extends Object> list, Integer num) {
        // Unboxing the position throws NullPointerException if it is null.
        num.intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof Product);
    }
}
