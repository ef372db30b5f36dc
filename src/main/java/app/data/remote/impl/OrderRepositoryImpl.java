/*
 * Adapts the cart and order network service to the OrderApi interface. Each method checks its
 * required arguments and forwards them to one service call. For read and create calls, it narrows
 * the service stream to a Single that fails unless exactly one item arrives. Review and cancel
 * calls return the service Completable, and deleteProduct returns the raw Observable. No
 * schedulers are set here, and the injected service is the only state.
 */
package app.data.remote.impl;

import app.data.remote.api.OrderApi;
import app.network.api.CartOrderApi;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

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

public final class OrderRepositoryImpl implements OrderApi {
    public final CartOrderApi service;

    public OrderRepositoryImpl(CartOrderApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Single<PurchaseVariantsResponse> getPurchaseVariants(String cityId, String promocode) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // promocode is optional and passed through, possibly null; cityId is required.
        return this.service.getPurchaseVariants(cityId, promocode).singleOrError();
    }

    @Override
    public Single<PurchaseVariantsResponse> getPurchaseVariantsAt(String cityId, String pharmacyId, String promocode) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        // Like getPurchaseVariants, but also sends a pharmacy id, through
        // getPurchaseVariantWithPromocode; promocode may again be null.
        return this.service.getPurchaseVariantWithPromocode(cityId, pharmacyId, promocode).singleOrError();
    }

    @Override
    public Single<CartResponse> getCart(String productId, String quantity, String cityId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Sends productId, quantity and cityId, all as strings, to changeProductQuantity and
        // returns the resulting cart.
        return this.service.changeProductQuantity(productId, quantity, cityId).singleOrError();
    }

    @Override
    public Single<CartResponse> getCartSummary(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Reads the current cart for the city with getCartProducts.
        return this.service.getCartProducts(cityId).singleOrError();
    }

    @Override
    public Single<CartResponse> getCartForPharmacy(String productId, String cityId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Calls deleteCartProduct, the same request deleteProduct makes below, but narrowed to a
        // Single.
        return this.service.deleteCartProduct(productId, cityId).singleOrError();
    }

    @Override
    public Single<OrderResponse> createOrder(String pharmacyId, UserOrderRequest orderRequest) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        Intrinsics.checkNotNullParameter(orderRequest, "orderRequest");
        return this.service.makeOrder(pharmacyId, orderRequest).singleOrError();
    }

    @Override
    public Single<OrdersResponse> getOrders(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // Fetches by id through service.getOrder.
        return this.service.getOrder(orderId).singleOrError();
    }

    @Override
    public Single<OrderUserResponse> getOrderUser(List<Integer> orderId, int page, int limit, int status) {
        // The id list is not null-checked; page, limit and status are passed through unchanged.
        return this.service.getOrders(orderId, page, limit, status).singleOrError();
    }

    @Override
    public Completable sendReview(String orderId, ReviewRequest review) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(review, "review");
        // Returns the addOrderReview Completable directly.
        return this.service.addOrderReview(orderId, review);
    }

    @Override
    public Single<CheckPromocodeResponse> checkPromocode(String pharmacyId, String promocode, String type) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        Intrinsics.checkNotNullParameter(promocode, "promocode");
        Intrinsics.checkNotNullParameter(type, "type");
        // pharmacyId, promocode and type must all be non-null.
        return this.service.checkPromocode(pharmacyId, promocode, type).singleOrError();
    }

    @Override
    public Single<ReviewResponse> getReview(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return this.service.getOrderReview(orderId).singleOrError();
    }

    @Override
    public Completable cancelOrder(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // Returns the service cancelOrder Completable directly.
        return this.service.cancelOrder(orderId);
    }

    @Override
    public Single<CountBasketResponse> getBasketCount(String productId, String quantity) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        // Sends productId and quantity to addCartProduct, with no cityId, and returns the
        // CountBasketResponse.
        return this.service.addCartProduct(productId, quantity).singleOrError();
    }

    @Override
    public Single<OrderStatusResponse> getOrderStatuses() {
        return this.service.getOrderStatuses().singleOrError();
    }

    @Override
    public Observable<CartResponse> deleteProduct(String productId, String cityId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Unlike getCartForPharmacy, the Observable is not narrowed, so every emitted CartResponse
        // reaches the caller.
        return this.service.deleteCartProduct(productId, cityId);
    }
}
