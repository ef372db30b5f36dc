/*
 * Declares delivery ordering calls: fetching delivery variants for an address, saving that
 * address, creating a paid delivery order, checking payment status and suggesting addresses. Every
 * call except address suggestions takes a token.
 */
package app.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryOrderPayResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse;

public interface DeliveryOrderApi {

    Flowable<DeliveryVariantsResponse> getDeliveryVariants(
            String token, DeliveryAddressRequest addressRequest, String optId);

    Completable setDeliveryAddress(
            String token, DeliveryAddressRequest addressRequest);

    /**
     * The request object is a UserOrderWithDeliveryRequest even though the parameter is named
     * addressRequest. A Single gives exactly one pay response or one error.
     */
    Single<DeliveryOrderPayResponse> createDeliveryOrder(
            String token, UserOrderWithDeliveryRequest addressRequest);

    Single<PaymentStatusResponse> getPaymentStatus(
            String token, PaymentStatusRequest paymentStatusRequest);

    /**
     * Address suggestions take plain city and address strings and need no token.
     */
    Flowable<AddressSuggestionsResponse> getAddressSuggestions(String city, String address);
}
