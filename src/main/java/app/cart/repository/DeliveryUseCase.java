package app.cart.repository;

import app.data.remote.api.DeliveryOrderApi;

import d.c.m;

import java.util.concurrent.TimeUnit;

import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse;

/**
 * Every method chains the DeliveryOrderApi call with d.c.y.a.b and d.c.r.b.a.a().
 */
public final class DeliveryUseCase {
    public final DeliveryOrderApi remoteRepo;

    public DeliveryUseCase(final DeliveryOrderApi remoteRepo) {
        g0.d0.c.l.e(remoteRepo, "remoteRepo");
        this.remoteRepo = remoteRepo;
    }

    public d.c.f<AddressSuggestionsResponse> getAddressSuggestions(String cityId, String address) {
        g0.d0.c.l.e(cityId, "cityId");
        g0.d0.c.l.e(address, "address");
        // Only this call adds d(1500, MILLISECONDS) before the scheduling calls.
        d.c.f<AddressSuggestionsResponse> result = remoteRepo.getAddressSuggestions(cityId, address)
                .d(1500L, TimeUnit.MILLISECONDS)
                .s(d.c.y.a.b)
                .n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getAddressSug…dSchedulers.mainThread())");
        return result;
    }

    /**
     * type is the only parameter without an l.e call and is forwarded as given.
     */
    public d.c.f<DeliveryVariantsResponse> getDeliveryVariants(String cityId, DeliveryAddressRequest deliveryAddressRequest, String type) {
        g0.d0.c.l.e(cityId, "cityId");
        g0.d0.c.l.e(deliveryAddressRequest, "deliveryAddressRequest");
        d.c.f<DeliveryVariantsResponse> result = remoteRepo.getDeliveryVariants(cityId, deliveryAddressRequest, type)
                .s(d.c.y.a.b)
                .n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getDeliveryPu…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Returns m, chained with k/h rather than s/n.
     */
    public m<PaymentStatusResponse> getPaymentStatus(String orderId, PaymentStatusRequest payment) {
        g0.d0.c.l.e(orderId, "orderId");
        g0.d0.c.l.e(payment, "payment");
        m<PaymentStatusResponse> result = remoteRepo.getPaymentStatus(orderId, payment)
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getPaymentSta…dSchedulers.mainThread())");
        return result;
    }
}
