/*
 * Shared screen factory that supplies a new OrderListFragment with no arguments whenever asked.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class OrderListScreen implements Creator<FragmentFactory, Fragment> {
    public static final OrderListScreen INSTANCE = new OrderListScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is checked for null and otherwise unused.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderListFragment();
    }

}
