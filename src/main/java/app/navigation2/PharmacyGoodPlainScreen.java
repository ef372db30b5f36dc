/*
 * Builds PharmacyGoodFragment without the Good argument that PharmacyGoodScreen passes. The shared
 * INSTANCE has no fields, so every create call returns an independent new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class PharmacyGoodPlainScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final PharmacyGoodPlainScreen INSTANCE = new PharmacyGoodPlainScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new PharmacyGoodFragment();
    }
}
