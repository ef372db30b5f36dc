package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class SelectPharmacyScreen<A, R> implements d_2 {
    public static final SelectPharmacyScreen INSTANCE = new SelectPharmacyScreen();

    /**
     * Creates a fresh fragment each call. The argument is null-checked and otherwise unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new SelectPharmacyFragment();
    }

}
