package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;
import app.navigation.fragment.d_2;

public final class ProductsFilterScreen2<A, R> implements d_2 {
    /**
     * Stateless shared instance. Each call returns a new ProductsFilterFragment.
     */
    public static final ProductsFilterScreen2 INSTANCE = new ProductsFilterScreen2<>();

    @Override
    public Object a(Object it) {
        return new ProductsFilterFragment();
    }
}
