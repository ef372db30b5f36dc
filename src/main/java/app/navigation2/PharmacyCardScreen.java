package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmacyCardFragment;
import app.navigation.fragment.d_2;

public final class PharmacyCardScreen<A, R> implements d_2 {
    /**
     * Shared instance. PharmacyCardFragment is opened with no pharmacy id argument.
     */
    public static final PharmacyCardScreen INSTANCE = new PharmacyCardScreen<>();

    @Override
    public Object a(Object it) {
        return new PharmacyCardFragment();
    }
}
