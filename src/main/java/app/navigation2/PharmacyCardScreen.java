package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmacyCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class PharmacyCardScreen<A, R> implements Creator {
    /**
     * Shared instance. PharmacyCardFragment is opened with no pharmacy id argument.
     */
    public static final PharmacyCardScreen INSTANCE = new PharmacyCardScreen<>();

    @Override
    public Object create(Object it) {
        return new PharmacyCardFragment();
    }
}
