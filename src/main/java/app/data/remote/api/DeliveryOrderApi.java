package app.data.remote.api;

import d.c.a;
import d.c.f;
import d.c.m;

import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryOrderPayResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse;

public interface DeliveryOrderApi {

    /**
     * optId is a String here, while other APIs take it as Integer, int or a list.
     */
    f<DeliveryVariantsResponse> getDeliveryVariants(
            String token, DeliveryAddressRequest addressRequest, String optId);

    a setDeliveryAddress(
            String token, DeliveryAddressRequest addressRequest);

    /**
     * The second argument is the whole order with delivery, even though it is named
     * addressRequest.
     */
    m<DeliveryOrderPayResponse> createDeliveryOrder(
            String token, UserOrderWithDeliveryRequest addressRequest);

    m<PaymentStatusResponse> getPaymentStatus(
            String token, PaymentStatusRequest paymentStatusRequest);

    /**
     * The only call in this interface that takes no token.
     */
    f<AddressSuggestionsResponse> getAddressSuggestions(String city, String address);
}
