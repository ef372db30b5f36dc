package app.data.remote.impl;

import app.data.remote.api.OrderApi;
import app.network.api.CartOrderApi;

import d.c.a;
import d.c.m;

import g0.d0.c.Intrinsics;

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

/**
 * Each method returns the service result without further chaining. Only the parameters named in
 * Intrinsics.e calls are checked; the rest are forwarded unchecked.
 */
public final class OrderRepositoryImpl implements OrderApi {
    public final CartOrderApi service;

    public OrderRepositoryImpl(CartOrderApi service) {
        Intrinsics.e(service, "service");
        this.service = service;
    }

    @Override
    public m<PurchaseVariantsResponse> getPurchaseVariants(String cityId, String promocode) {
        Intrinsics.e(cityId, "cityId");
        return this.service.getPurchaseVariants(cityId, promocode);
    }

    @Override
    public m<PurchaseVariantsResponse> getPurchaseVariantsAt(String cityId, String pharmacyId, String promocode) {
        Intrinsics.e(cityId, "cityId");
        Intrinsics.e(pharmacyId, "pharmacyId");
        return this.service.getPurchaseVariantWithPromocode(cityId, pharmacyId, promocode);
    }

    /**
     * productId and quantity travel as strings, and quantity is neither parsed nor range-checked
     * here.
     */
    @Override
    public m<CartResponse> getCart(String productId, String quantity, String cityId) {
        Intrinsics.e(productId, "productId");
        Intrinsics.e(quantity, "quantity");
        Intrinsics.e(cityId, "cityId");
        return this.service.changeProductQuantity(productId, quantity, cityId);
    }

    @Override
    public m<CartResponse> getCartSummary(String cityId) {
        Intrinsics.e(cityId, "cityId");
        return this.service.getCartProducts(cityId);
    }

    @Override
    public m<CartResponse> getCartForPharmacy(String productId, String cityId) {
        Intrinsics.e(productId, "productId");
        Intrinsics.e(cityId, "cityId");
        return this.service.deleteCartProduct(productId, cityId);
    }

    @Override
    public m<OrderResponse> createOrder(String pharmacyId, UserOrderRequest orderRequest) {
        Intrinsics.e(pharmacyId, "pharmacyId");
        Intrinsics.e(orderRequest, "orderRequest");
        // pharmacyId is forwarded as a string here, whereas DeliveryRepositoryImpl parses it to an
        // int first.
        return this.service.makeOrder(pharmacyId, orderRequest);
    }

    @Override
    public m<OrdersResponse> getOrders(String orderId) {
        Intrinsics.e(orderId, "orderId");
        return this.service.getOrder(orderId);
    }

    @Override
    public m<OrderUserResponse> getOrderUser(List<Integer> orderId, int page, int limit, int status) {
        // The id list and the three ints are forwarded unchecked, so a null list is passed on.
        return this.service.getOrders(orderId, page, limit, status);
    }

    @Override
    public a sendReview(String orderId, ReviewRequest review) {
        Intrinsics.e(orderId, "orderId");
        Intrinsics.e(review, "review");
        return this.service.addOrderReview(orderId, review);
    }

    @Override
    public m<CheckPromocodeResponse> checkPromocode(String pharmacyId, String promocode, String type) {
        Intrinsics.e(pharmacyId, "pharmacyId");
        Intrinsics.e(promocode, "promocode");
        Intrinsics.e(type, "type");
        return this.service.checkPromocode(pharmacyId, promocode, type);
    }

    @Override
    public m<ReviewResponse> getReview(String orderId) {
        Intrinsics.e(orderId, "orderId");
        return this.service.getOrderReview(orderId);
    }

    @Override
    public a cancelOrder(String orderId) {
        Intrinsics.e(orderId, "orderId");
        return this.service.cancelOrder(orderId);
    }

    @Override
    public m<CountBasketResponse> getBasketCount(String productId, String quantity) {
        Intrinsics.e(productId, "productId");
        Intrinsics.e(quantity, "quantity");
        // quantity is a string and is not validated here.
        return this.service.addCartProduct(productId, quantity);
    }

    @Override
    public m<OrderStatusResponse> getOrderStatuses() {
        return this.service.getOrderStatuses();
    }
}
