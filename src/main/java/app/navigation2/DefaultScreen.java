/*
 * Shared screen factory that returns a new OrderRareDrugFragment with no arguments each time.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import app.belbetec.listeners.OrderRareDrugFragment;

public final class DefaultScreen implements Creator<FragmentFactory, Fragment> {
    public static final DefaultScreen INSTANCE = new DefaultScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and then left unused; the fragment is built directly.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderRareDrugFragment();
    }

}
