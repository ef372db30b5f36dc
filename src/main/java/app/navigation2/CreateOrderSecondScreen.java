/*
 * Builds a CreateOrderFragment without arguments, exactly as CreateOrderScreen does. As a separate
 * class, its INSTANCE is a different creator object from that one.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class CreateOrderSecondScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final CreateOrderSecondScreen INSTANCE = new CreateOrderSecondScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new CreateOrderFragment();
    }
}
