/*
 * Builds CreateOrderFragment with no arguments through one shared, stateless INSTANCE.
 * CreateOrderSecondScreen builds the same fragment type in the same way.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class CreateOrderScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final CreateOrderScreen INSTANCE = new CreateOrderScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new CreateOrderFragment();
    }
}
