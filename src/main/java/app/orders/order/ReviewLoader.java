/*
 * Holds the presenter and an order id so that, for each fetched order, a review request can be
 * built; the returned Single emits a Pair of that order and the review response. The request is
 * subscribed on the io scheduler and observed on the Android main thread. A null orderRepository
 * on the presenter makes apply throw before any request is built.
 */
package app.orders.order;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import app.cart.repository.CartUseCase;

import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class ReviewLoader<T, R> implements io.reactivex.functions.Function {
    public final int orderId;
    public final OrderPresenter presenter;

    public ReviewLoader(OrderPresenter orderPresenter, int i) {
        this.presenter = orderPresenter;
        this.orderId = i;
    }

    // Loads the order's review and pairs it with the order; a failed load yields an empty review
    @Override
    public Object apply(Object obj) {
        OrdersResponse ordersResponse = (OrdersResponse) obj;
        Intrinsics.checkNotNullParameter(ordersResponse, "order");
        CartUseCase cartUseCase = this.presenter.orderRepository;
        if (cartUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
            throw null;
        }
        // The id comes from the constructor, not from the order object; an orderId of 42 is sent
        // as the text "42".
        String orderIdText = String.valueOf(this.orderId);
        Intrinsics.checkNotNullParameter(orderIdText, "orderId");
        Single reviewRequest = cartUseCase.remoteRepo.getReview(orderIdText).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(reviewRequest, "remoteRepo.getOrderRevie\u2026dSchedulers.mainThread())");
        EmptyReviewMapper mapper = EmptyReviewMapper.INSTANCE;
        // onErrorReturn sits before map, so the substituted response is paired with the order like
        // a real one.
        return reviewRequest.onErrorReturn(mapper).map(new ReviewZipper<>(ordersResponse));
    }
}
