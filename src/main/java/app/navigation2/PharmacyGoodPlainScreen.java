package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class PharmacyGoodPlainScreen<A, R> implements Creator {
    /**
     * Shared instance. PharmacyGoodFragment is opened without a good argument.
     */
    public static final PharmacyGoodPlainScreen INSTANCE = new PharmacyGoodPlainScreen<>();

    @Override
    public Object create(Object it) {
        return new PharmacyGoodFragment();
    }
}
