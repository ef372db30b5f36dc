/*
 * Shared screen factory that supplies a new FavoritePharmaciesFragment with no arguments whenever
 * it is navigated to.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;

public final class FavoritePharmaciesScreen implements Creator<FragmentFactory, Fragment> {
    public static final FavoritePharmaciesScreen INSTANCE = new FavoritePharmaciesScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked but never used for construction.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoritePharmaciesFragment();
    }

}
