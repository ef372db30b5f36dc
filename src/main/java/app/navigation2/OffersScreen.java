package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersFragment;

public final class OffersScreen<A, R> implements Creator {
    public static final OffersScreen INSTANCE = new OffersScreen();

    /**
     * Returns a new fragment per call. The argument is checked for null only.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OffersFragment();
    }

}
