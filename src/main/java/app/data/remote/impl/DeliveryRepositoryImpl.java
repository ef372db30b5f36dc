/*
 * Adapts the delivery network service to the DeliveryOrderApi interface. Lookups return Flowables
 * made from the service result, and address validation returns the service Completable as is. The
 * payment-status and order-creation calls narrow the service stream to a Single that fails unless
 * exactly one item arrives. No schedulers are set, so threading is the caller's choice.
 */
package app.data.remote.impl;

import app.data.remote.api.DeliveryOrderApi;
import app.network.api.DeliveryApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryOrderPayResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse;

public final class DeliveryRepositoryImpl implements DeliveryOrderApi {
    public final DeliveryApi service;

    public DeliveryRepositoryImpl(DeliveryApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Flowable<DeliveryVariantsResponse> getDeliveryVariants(String cityId, DeliveryAddressRequest deliveryAddressRequest, String variantId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(deliveryAddressRequest, "deliveryAddressRequest");
        // variantId is not checked and may be null; cityId and the address request must be
        // present.
        return this.service.getDeliveryVariants(cityId, deliveryAddressRequest, variantId).toFlowable();
    }

    @Override
    public Completable setDeliveryAddress(String cityId, DeliveryAddressRequest deliveryAddressRequest) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(deliveryAddressRequest, "deliveryAddressRequest");
        // Sends the address to validateDeliveryAddress and completes or fails as that call does.
        return this.service.validateDeliveryAddress(cityId, deliveryAddressRequest);
    }

    @Override
    public Flowable<AddressSuggestionsResponse> getAddressSuggestions(String cityId, String address) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(address, "address");
        return this.service.getAddressSuggestions(cityId, address).toFlowable();
    }

    @Override
    public Single<PaymentStatusResponse> getPaymentStatus(String orderId, PaymentStatusRequest payment) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(payment, "payment");
        // Both the order id and the payment request are required; the Single errors if the service
        // stream emits no item or more than one.
        return this.service.getPaymentStatus(orderId, payment).singleOrError();
    }

    @Override
    public Single<DeliveryOrderPayResponse> createDeliveryOrder(String pharmacyId, UserOrderWithDeliveryRequest userOrderDeliveryRequest) {
        Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        Intrinsics.checkNotNullParameter(userOrderDeliveryRequest, "userOrderDeliveryRequest");
        // pharmacyId is parsed before any stream exists. "15" becomes 15, while a non-numeric
        // value such as "abc" throws NumberFormatException from this method itself instead of
        // through the Single.
        return this.service.makeOrderWithDelivery(Integer.parseInt(pharmacyId), userOrderDeliveryRequest).singleOrError();
    }
}
