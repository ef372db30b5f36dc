/*
 * Shared screen factory that returns a FilterOrderFragment with no arguments, so no listener,
 * position or metadata reaches it.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;

public final class FilterOrderScreen implements Creator<FragmentFactory, Fragment> {
    public static final FilterOrderScreen INSTANCE = new FilterOrderScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only null-checked.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FilterOrderFragment();
    }

}
