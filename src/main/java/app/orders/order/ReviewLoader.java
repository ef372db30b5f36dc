package app.orders.order;

import d.c.m;
import d.c.v.e.e.k;

import g0.d0.c.l;

import app.cart.repository.CartUseCase;

import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class ReviewLoader<T, R> implements d.c.u.e {
    public final int orderId;
    public final OrderPresenter presenter;

    public ReviewLoader(OrderPresenter orderPresenter, int i) {
        this.presenter = orderPresenter;
        this.orderId = i;
    }

    // Loads the order's review and pairs it with the order; a failed load yields an empty review
    @Override
    public Object a(Object obj) {
        OrdersResponse ordersResponse = (OrdersResponse) obj;
        l.e(ordersResponse, "order");
        // A null orderRepository ends here with an exception. The "throw null" raises a
        // NullPointerException if l.m returns normally.
        CartUseCase cartUseCase = this.presenter.orderRepository;
        if (cartUseCase == null) {
            l.m("orderRepository");
            throw null;
        }
        // The review endpoint takes the id as decimal text, so 42 is sent as "42".
        String orderIdText = String.valueOf(this.orderId);
        l.e(orderIdText, "orderId");
        m reviewRequest = cartUseCase.remoteRepo.getOrderReview(orderIdText).k(d.c.y.a.b).h(d.c.r.b.a.a());
        l.d(reviewRequest, "remoteRepo.getOrderRevie\u2026dSchedulers.mainThread())");
        EmptyReviewMapper mapper = EmptyReviewMapper.INSTANCE;
        // EmptyReviewMapper turns a review failure into an empty response, so the order still
        // reaches the view without a review.
        return new k<>(reviewRequest, mapper, null).g(new ReviewZipper<>(ordersResponse));
    }
}
