package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

public final class ShowOfferScreen<A, R> implements Creator {
    public static final ShowOfferScreen INSTANCE = new ShowOfferScreen();

    /**
     * Creates a fresh fragment each call. The argument is null-checked and otherwise ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowOfferFragment();
    }

}
