/*
 * Shared screen factory that supplies a new ShowInformationWebViewFragment with no arguments
 * whenever it is navigated to.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationWebViewFragment;

public final class ShowInformationWebViewScreen implements Creator<FragmentFactory, Fragment> {
    public static final ShowInformationWebViewScreen INSTANCE = new ShowInformationWebViewScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only checked for null; the fragment is built with its own constructor.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationWebViewFragment();
    }

}
