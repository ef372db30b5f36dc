package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class ProductsFilterScreen2<A, R> implements Creator {
    /**
     * Stateless shared instance. Each call returns a new ProductsFilterFragment.
     */
    public static final ProductsFilterScreen2 INSTANCE = new ProductsFilterScreen2<>();

    @Override
    public Object create(Object it) {
        return new ProductsFilterFragment();
    }
}
