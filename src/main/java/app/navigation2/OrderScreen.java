package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderFragment;

public final class OrderScreen<A, R> implements Creator {
    public static final OrderScreen INSTANCE = new OrderScreen();

    /**
     * Creates a new fragment with no arguments. The argument is only null-checked.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderFragment();
    }

}
