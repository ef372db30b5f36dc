/*
 * Shared screen factory that yields a new CardAgreementFragment with no arguments whenever the
 * navigator asks for it.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.agreement.CardAgreementFragment;

public final class CardAgreementScreen implements Creator<FragmentFactory, Fragment> {
    public static final CardAgreementScreen INSTANCE = new CardAgreementScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // Only the factory's presence is checked; it plays no part in building the fragment.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardAgreementFragment();
    }

}
