/*
 * Declares cart and order calls: purchase variants, cart contents, order creation, listing and
 * cancelling orders, statuses, promo-code checks, reviews and basket counts. Most reads return
 * Singles with one response or one error. Cancellation and sending a review return Completables,
 * and removing a product returns an Observable of the updated cart, which unlike a Single may emit
 * more than once.
 */
package app.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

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

    Single<PurchaseVariantsResponse> getPurchaseVariants(
            String token, String cart);

    /**
     * This is the same lookup as getPurchaseVariants but limited to one pharmacy id.
     */
    Single<PurchaseVariantsResponse> getPurchaseVariantsAt(
            String token, String cart, String pharmId);

    Single<CartResponse> getCart(
            String orderId, String token, String cart);

    Single<OrderResponse> createOrder(
            String token, UserOrderRequest orderRequest);

    Single<OrdersResponse> getOrders(String token);

    /**
     * Three cart reads differ in their keys: order id, token and cart; optId alone; or token with
     * optId.
     */
    Single<CartResponse> getCartSummary(String optId);

    Single<CartResponse> getCartForPharmacy(String token, String optId);

    Completable cancelOrder(String orderId);

    Single<OrderStatusResponse> getOrderStatuses();

    /**
     * The optId is a list of integers, while count, page and id are primitives that must always be
     * given.
     */
    Single<OrderUserResponse> getOrderUser(
            List<Integer> optId,
            int count,
            int page,
            int id
    );

    /**
     * The date is passed as a string next to the promo code, so its format is up to the caller.
     */
    Single<CheckPromocodeResponse> checkPromocode(
            String token, String date,
            String code
    );

    Completable sendReview(
            String token, ReviewRequest reviewRequest);

    Single<ReviewResponse> getReview(String userInfo);

    /**
     * The basket-count request is sent as a single string together with the token.
     */
    Single<CountBasketResponse> getBasketCount(
            String token, String countBasketRequest);

    /**
     * Removes one product from the cart; the response is the updated cart.
     */
    Observable<CartResponse> deleteProduct(String productId, String cityId);
}
