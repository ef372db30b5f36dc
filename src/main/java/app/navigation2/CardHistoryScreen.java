/*
 * Shared screen factory that returns a fresh CardHistoryFragment with no arguments, not limited to
 * one card number.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment;

public final class CardHistoryScreen implements Creator<FragmentFactory, Fragment> {
    public static final CardHistoryScreen INSTANCE = new CardHistoryScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is checked for null and otherwise unused.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFragment();
    }

}
