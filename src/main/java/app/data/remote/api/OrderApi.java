package app.data.remote.api;

import d.c.a;
import d.c.m;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.request.ReviewRequest;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderRequest;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OrderResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OrderStatusResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OrderUserResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;

public interface OrderApi {

    m<PurchaseVariantsResponse> getPurchaseVariants(
            String token, String cart);

    /**
     * Same request as getPurchaseVariants, narrowed to one pharmacy id.
     */
    m<PurchaseVariantsResponse> getPurchaseVariantsAt(
            String token, String cart, String pharmId);

    /**
     * orderId comes before token here, unlike the token-first order elsewhere. Keep the argument
     * order when calling.
     */
    m<CartResponse> getCart(
            String orderId, String token, String cart);

    m<OrderResponse> createOrder(
            String token, UserOrderRequest orderRequest);

    m<OrdersResponse> getOrders(String token);

    /**
     * Takes no token, as does cancelOrder.
     */
    m<CartResponse> getCartSummary(String optId);

    m<CartResponse> getCartForPharmacy(String token, String optId);

    a cancelOrder(String orderId);

    m<OrderStatusResponse> getOrderStatuses();

    /**
     * Takes a list of optId values, with count and page for paging.
     */
    m<OrderUserResponse> getOrderUser(
            List<Integer> optId,
            int count,
            int page,
            int id
    );

    m<CheckPromocodeResponse> checkPromocode(
            String token, String date,
            String code
    );

    a sendReview(
            String token, ReviewRequest reviewRequest);

    m<ReviewResponse> getReview(String userInfo);

    /**
     * The basket count request is passed as a String, not a request object.
     */
    m<CountBasketResponse> getBasketCount(
            String token, String countBasketRequest);
}
