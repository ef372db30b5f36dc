package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.search.good.FilterFragment;

public final class GoodsFilterScreen<A, R> implements d_2 {
    public static final GoodsFilterScreen INSTANCE = new GoodsFilterScreen();

    /**
     * Returns a fresh fragment per call. The argument must be non-null but is unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FilterFragment();
    }

}
