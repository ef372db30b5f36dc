package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;

public final class SelectOrderVariantScreen<A, R> implements Creator {
    public static final SelectOrderVariantScreen INSTANCE = new SelectOrderVariantScreen();

    /**
     * Builds a new fragment on each call. The argument must be non-null but is never read.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new SelectOrderVariantFragment();
    }

}
