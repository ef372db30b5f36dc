/*
 * Shared screen factory that returns a new ShowOfferFragment with no arguments on each create
 * call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

public final class ShowOfferScreen implements Creator<FragmentFactory, Fragment> {
    public static final ShowOfferScreen INSTANCE = new ShowOfferScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and plays no part in construction.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowOfferFragment();
    }

}
