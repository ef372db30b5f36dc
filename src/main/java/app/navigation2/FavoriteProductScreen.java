/*
 * Shared screen factory that supplies a new FavoriteProductFragment with no arguments whenever it
 * is navigated to.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;

public final class FavoriteProductScreen implements Creator<FragmentFactory, Fragment> {
    public static final FavoriteProductScreen INSTANCE = new FavoriteProductScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked but plays no part in building the fragment.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FavoriteProductFragment();
    }

}
