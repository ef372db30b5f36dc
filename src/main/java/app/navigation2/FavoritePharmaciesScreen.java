package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;

public final class FavoritePharmaciesScreen<A, R> implements Creator {
    public static final FavoritePharmaciesScreen INSTANCE = new FavoritePharmaciesScreen();

    /**
     * Returns a fresh fragment on every call. The argument must be non-null but is otherwise
     * unused.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoritePharmaciesFragment();
    }

}
