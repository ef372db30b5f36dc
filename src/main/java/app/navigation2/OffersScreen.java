/*
 * Shared screen factory that returns a new OffersFragment with no arguments each time.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersFragment;

public final class OffersScreen implements Creator<FragmentFactory, Fragment> {
    public static final OffersScreen INSTANCE = new OffersScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and left unused.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OffersFragment();
    }

}
