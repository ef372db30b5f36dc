/*
 * Maps an emitted City to the cart repository's changeProductCount call for the stored good,
 * passing the good's own current count and the city's id as a string; the presenter and good are
 * fixed when the mapper is built.
 */
package app.basket.support;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class AddGoodMapper<T, R> implements Function {

    public AddGoodMapper(final BasketPresenter presenter, final Good good) {
        this.presenter = presenter;
        this.good = good;
    }

    public final BasketPresenter presenter;

    public final Good good;

    @Override
    public final Object apply(final Object obj) {
        final City city = (City) obj;
        return this.presenter.getOrderRepository().changeProductCount(this.good, this.good.getCount(), String.valueOf(city.getId()));
    }
}
