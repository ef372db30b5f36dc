package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class OrderListScreen<A, R> implements Creator {
    public static final OrderListScreen INSTANCE = new OrderListScreen();

    /**
     * A new fragment on each call. The argument is checked for null only.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderListFragment();
    }

}
