/*
 * Shared screen factory that provides a new NotationKeysFragment with no arguments on each call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.valvinix.NotationKeysFragment;

public final class NotationKeysScreen implements Creator<FragmentFactory, Fragment> {
    public static final NotationKeysScreen INSTANCE = new NotationKeysScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only checked for null; construction is direct.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new NotationKeysFragment();
    }

}
