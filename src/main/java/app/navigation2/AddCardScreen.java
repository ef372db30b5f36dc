/*
 * Shared, stateless screen factory that returns a new AddCardFragment with no arguments each time
 * it is created.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardFragment;

public final class AddCardScreen implements Creator<FragmentFactory, Fragment> {
    public static final AddCardScreen INSTANCE = new AddCardScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The passed factory is null-checked and then ignored; construction is direct.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardFragment();
    }

}
