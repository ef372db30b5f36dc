/*
 * Builds FullCardFragment without a card number, unlike FullCardScreen, which passes one as a
 * long. One stateless INSTANCE is shared, and each create makes a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.full_card.FullCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class FullCardPlainScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final FullCardPlainScreen INSTANCE = new FullCardPlainScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new FullCardFragment();
    }
}
