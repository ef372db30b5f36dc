package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class OrderListScreen<A, R> implements d_2 {
    public static final OrderListScreen INSTANCE = new OrderListScreen();

    /**
     * A new fragment on each call. The argument is checked for null only.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderListFragment();
    }

}
