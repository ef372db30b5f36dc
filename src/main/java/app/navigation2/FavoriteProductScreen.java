package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;

public final class FavoriteProductScreen<A, R> implements Creator {
    public static final FavoriteProductScreen INSTANCE = new FavoriteProductScreen();

    /**
     * Creates a fresh fragment each time. A null argument throws, and anything else is unused.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoriteProductFragment();
    }

}
