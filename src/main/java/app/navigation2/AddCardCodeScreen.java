/*
 * Shared, stateless screen factory that returns a new AddCardCodeFragment with no arguments on
 * every create call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;

public final class AddCardCodeScreen implements Creator<FragmentFactory, Fragment> {
    public static final AddCardCodeScreen INSTANCE = new AddCardCodeScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only null-checked; the fragment is built with its own constructor, not
        // through the factory.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardCodeFragment();
    }

}
