/*
 * Exposes the delivery API's address-suggestion, delivery-variant and payment-status calls as
 * RxJava streams that work on the io scheduler and deliver on the Android main thread. Only the
 * suggestion stream adds timing, in the form of a debounce. None of the methods keeps any state
 * besides the injected API.
 */
package app.cart.repository;

import app.data.remote.api.DeliveryOrderApi;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse;

public final class DeliveryUseCase {
    /**
     * The API that every method calls; the constructor checks that it is not null.
     */
    public final DeliveryOrderApi remoteRepo;

    public DeliveryUseCase(final DeliveryOrderApi remoteRepo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteRepo, "remoteRepo");
        this.remoteRepo = remoteRepo;
    }

    public io.reactivex.Flowable<AddressSuggestionsResponse> getAddressSuggestions(String cityId, String address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityId, "cityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        // debounce keeps an item only if 1500 ms pass with no newer item from the same stream, or
        // if the stream ends first; an item followed by another within that window is dropped.
        io.reactivex.Flowable<AddressSuggestionsResponse> result = remoteRepo.getAddressSuggestions(cityId, address)
                .debounce(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getAddressSug…dSchedulers.mainThread())");
        return result;
    }

    /**
     * The type argument is not null-checked, so a null type goes on to the API call as it is.
     */
    public io.reactivex.Flowable<DeliveryVariantsResponse> getDeliveryVariants(String cityId, DeliveryAddressRequest deliveryAddressRequest, String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityId, "cityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryAddressRequest, "deliveryAddressRequest");
        io.reactivex.Flowable<DeliveryVariantsResponse> result = remoteRepo.getDeliveryVariants(cityId, deliveryAddressRequest, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getDeliveryPu…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Returns a Single, so the caller gets exactly one status or one error for the given order id
     * and payment request.
     */
    public Single<PaymentStatusResponse> getPaymentStatus(String orderId, PaymentStatusRequest payment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payment, "payment");
        Single<PaymentStatusResponse> result = remoteRepo.getPaymentStatus(orderId, payment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getPaymentSta…dSchedulers.mainThread())");
        return result;
    }
}
