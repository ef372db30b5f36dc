/*
 * Shared screen factory that returns a new SelectPharmacyFragment with no arguments each time it
 * is created.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class SelectPharmacyScreen implements Creator<FragmentFactory, Fragment> {
    public static final SelectPharmacyScreen INSTANCE = new SelectPharmacyScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is checked for null and then left unused.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new SelectPharmacyFragment();
    }

}
