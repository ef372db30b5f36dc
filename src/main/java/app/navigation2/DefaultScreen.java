package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import app.belbetec.listeners.OrderRareDrugFragment;

public final class DefaultScreen<A, R> implements d_2 {
    public static final DefaultScreen INSTANCE = new DefaultScreen();

    /**
     * Returns a new fragment per call. The argument is only null-checked.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderRareDrugFragment();
    }

}
