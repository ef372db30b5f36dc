package app.cart.repository;

import ru.pelvonor.farmakopeika.domain.models.BelbeTecModel;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;

/**
 * Argument order matters. t2 is analogs and t3 is favorites, and both are AnalogResponse, so
 * swapping them compiles and runs but mixes the data.
 */
public final class BelbeTecCombiner<T1, T2, T3, R> implements d.c.u.d_2 {
    public static final BelbeTecCombiner INSTANCE = new BelbeTecCombiner();

    @Override
    public Object a(Object t1, Object t2, Object t3) {
        ProductResponse product = (ProductResponse) t1;
        AnalogResponse analog = (AnalogResponse) t2;
        AnalogResponse favorites = (AnalogResponse) t3;
        g0.d0.c.l.e(product, "product");
        g0.d0.c.l.e(analog, "analog");
        g0.d0.c.l.e(favorites, "favorites");
        g0.d0.c.l.e(product, "productRemote");
        g0.d0.c.l.e(analog, "analogRemote");
        g0.d0.c.l.e(favorites, "favorites");
        return new BelbeTecModel(product, analog, favorites);
    }
}
