/*
 * Shared screen factory that returns a ShowInformationFragment with no arguments, so no article id
 * is set.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;

public final class ShowInformationScreen implements Creator<FragmentFactory, Fragment> {
    public static final ShowInformationScreen INSTANCE = new ShowInformationScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and otherwise unused.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationFragment();
    }

}
