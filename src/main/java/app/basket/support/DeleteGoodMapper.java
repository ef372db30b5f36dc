/*
 * Turns an emitted City into a request that deletes the stored good from the cart for that city,
 * returning an Observable of CartResponse rather than a finished result.
 */
package app.basket.support;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.cart.repository.BasketCountDecrementer;
import app.cart.repository.CartUseCase;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class DeleteGoodMapper<T, R> implements Function {
    @Override
    public final Object apply(final Object obj) {
        final City it = (City) obj;
        CartUseCase orderRepository = this.presenter.getOrderRepository();
        Good good = this.good;
        String cityId = String.valueOf(it.getId());
        // Both ids go out as strings. BasketCountDecrementer, bound to the same repository, runs
        // on each response before observeOn switches to the main thread; the request is subscribed
        // on the io scheduler and results reach subscribers on the main thread.
        Observable<CartResponse> observable = orderRepository.remoteRepo.deleteProduct(String.valueOf(good.getId()), cityId).doOnNext(new BasketCountDecrementer<>(orderRepository)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public DeleteGoodMapper(final BasketPresenter presenter, final Good good) {
        this.presenter = presenter;
        this.good = good;
    }

    public final BasketPresenter presenter;

    public final Good good;
}
