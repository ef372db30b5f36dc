package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;

public final class FavoriteProductScreen<A, R> implements d_2 {
    public static final FavoriteProductScreen INSTANCE = new FavoriteProductScreen();

    /**
     * Creates a fresh fragment each time. A null argument throws, and anything else is unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoriteProductFragment();
    }

}
