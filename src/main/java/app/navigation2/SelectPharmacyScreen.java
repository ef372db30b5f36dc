package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class SelectPharmacyScreen<A, R> implements Creator {
    public static final SelectPharmacyScreen INSTANCE = new SelectPharmacyScreen();

    /**
     * Creates a fresh fragment each call. The argument is null-checked and otherwise unused.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new SelectPharmacyFragment();
    }

}
