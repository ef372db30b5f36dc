package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;
import app.navigation.fragment.d_2;

public final class PharmacyGoodPlainScreen<A, R> implements d_2 {
    /**
     * Shared instance. PharmacyGoodFragment is opened without a good argument.
     */
    public static final PharmacyGoodPlainScreen INSTANCE = new PharmacyGoodPlainScreen<>();

    @Override
    public Object a(Object it) {
        return new PharmacyGoodFragment();
    }
}
