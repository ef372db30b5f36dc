/*
 * Builds FinishOrderFragment without the order and variant arguments that FinishOrderDetailScreen
 * supplies. The stateless INSTANCE is shared and returns a new fragment each time.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class FinishOrderScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final FinishOrderScreen INSTANCE = new FinishOrderScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new FinishOrderFragment();
    }
}
