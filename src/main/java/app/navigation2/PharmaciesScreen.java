package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class PharmaciesScreen<A, R> implements d_2 {
    public static final PharmaciesScreen INSTANCE = new PharmaciesScreen();

    /**
     * Creates a new fragment on each call. The argument is checked for null only.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new PharmaciesFragment();
    }

}
