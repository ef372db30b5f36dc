package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

public final class ShowOfferScreen<A, R> implements d_2 {
    public static final ShowOfferScreen INSTANCE = new ShowOfferScreen();

    /**
     * Creates a fresh fragment each call. The argument is null-checked and otherwise ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowOfferFragment();
    }

}
