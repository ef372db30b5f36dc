package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;

public final class FavoritePharmaciesScreen<A, R> implements d_2 {
    public static final FavoritePharmaciesScreen INSTANCE = new FavoritePharmaciesScreen();

    /**
     * Returns a fresh fragment on every call. The argument must be non-null but is otherwise
     * unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoritePharmaciesFragment();
    }

}
