/*
 * Shared screen factory that creates a new CardHistoryFilterFragment with no arguments, in
 * contrast to the prefilled variant that passes a filter.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryFilterScreen implements Creator<FragmentFactory, Fragment> {
    public static final CardHistoryFilterScreen INSTANCE = new CardHistoryFilterScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory argument is only null-checked.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFilterFragment();
    }

}
