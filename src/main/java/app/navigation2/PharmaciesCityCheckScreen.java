/*
 * Shared screen factory that gives the navigator a new PharmaciesCityCheckFragment with no
 * arguments on each create call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityCheckFragment;

public final class PharmaciesCityCheckScreen implements Creator<FragmentFactory, Fragment> {
    public static final PharmaciesCityCheckScreen INSTANCE = new PharmaciesCityCheckScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked but never used to construct the fragment.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new PharmaciesCityCheckFragment();
    }

}
