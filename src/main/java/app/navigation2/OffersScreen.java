package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersFragment;

public final class OffersScreen<A, R> implements d_2 {
    public static final OffersScreen INSTANCE = new OffersScreen();

    /**
     * Returns a new fragment per call. The argument is checked for null only.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OffersFragment();
    }

}
