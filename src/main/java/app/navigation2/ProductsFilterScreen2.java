/*
 * Builds ProductsFilterFragment with no arguments through one shared INSTANCE. The creator holds
 * no state, so each create call yields a new, independent fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class ProductsFilterScreen2<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final ProductsFilterScreen2 INSTANCE = new ProductsFilterScreen2<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new ProductsFilterFragment();
    }
}
