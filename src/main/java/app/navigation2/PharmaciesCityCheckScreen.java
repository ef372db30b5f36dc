package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityCheckFragment;

public final class PharmaciesCityCheckScreen<A, R> implements d_2 {
    public static final PharmaciesCityCheckScreen INSTANCE = new PharmaciesCityCheckScreen();

    /**
     * Builds a new fragment with no arguments. The argument must be non-null and is unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new PharmaciesCityCheckFragment();
    }

}
