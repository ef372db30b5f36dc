/*
 * RxJava mapping function that takes the current City and returns the presenter's orderRepository
 * request to set the held good's count. The good is fixed at construction, and only the city
 * varies per call. The orderRepository field must be set, or apply throws
 * UninitializedPropertyAccessException.
 */
package app.goods.list;

import app.cart.repository.CartUseCase;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecOrderFunction<T, R> implements Function {
    public final BelbeTecPresenter presenter;
    public final Good good;

    public BelbeTecOrderFunction(BelbeTecPresenter belbeTecPresenter, Good good) {
        this.presenter = belbeTecPresenter;
        this.good = good;
    }

    @Override
    public Object apply(Object obj) {
        City city = (City) obj;
        Intrinsics.checkNotNullParameter(city, "it");
        CartUseCase orderRepository = this.presenter.orderRepository;
        if (orderRepository != null) {
            // The count sent is the good's own getCount value. The city id is turned into a String
            // with String.valueOf, so id 42 gives "42" and a null id gives "null".
            return orderRepository.changeProductCount(this.good, this.good.getCount(), String.valueOf(city.getId()));
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
        throw null;
    }
}
