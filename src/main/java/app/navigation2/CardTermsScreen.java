/*
 * Shared screen factory that hands the navigator a new CardTermsFragment with no arguments on each
 * call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.terms.CardTermsFragment;

public final class CardTermsScreen implements Creator<FragmentFactory, Fragment> {
    public static final CardTermsScreen INSTANCE = new CardTermsScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is only checked for null, never used to build the fragment.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardTermsFragment();
    }

}
