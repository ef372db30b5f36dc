package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import app.belbetec.listeners.OrderRareDrugFragment;

public final class DefaultScreen<A, R> implements Creator {
    public static final DefaultScreen INSTANCE = new DefaultScreen();

    /**
     * Returns a new fragment per call. The argument is only null-checked.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new OrderRareDrugFragment();
    }

}
