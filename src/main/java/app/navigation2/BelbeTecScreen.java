package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class BelbeTecScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    /**
     * Shared instance. BelbeTecFragment is opened without a product id or catalog.
     */
    public static final BelbeTecScreen INSTANCE = new BelbeTecScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new BelbeTecFragment();
    }
}
