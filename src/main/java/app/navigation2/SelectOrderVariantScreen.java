/*
 * Shared screen factory that returns a new SelectOrderVariantFragment with no arguments, so no
 * delivery address is supplied to it.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;

public final class SelectOrderVariantScreen implements Creator<FragmentFactory, Fragment> {
    public static final SelectOrderVariantScreen INSTANCE = new SelectOrderVariantScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only null-checked.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new SelectOrderVariantFragment();
    }

}
