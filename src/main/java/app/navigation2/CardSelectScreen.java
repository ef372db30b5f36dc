/*
 * Shared screen factory that creates a CardSelectFragment with no arguments, so no result key is
 * supplied to it.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment.CardSelectFragment;

public final class CardSelectScreen implements Creator<FragmentFactory, Fragment> {
    public static final CardSelectScreen INSTANCE = new CardSelectScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and otherwise ignored.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardSelectFragment();
    }

}
