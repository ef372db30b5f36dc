/*
 * Maps a city to a Completable that sends the presenter's current delivery address to the remote
 * repository for that city. The address is read from the presenter when apply runs, not when the
 * validator is built, so edits made in between are included. The Completable is only returned, not
 * subscribed; the caller's subscription is what starts the request.
 */
package app.deliveryaddress.presenter;

import java.util.Objects;

import io.reactivex.functions.Function;
import app.cart.repository.DeliveryUseCase;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class DeliveryAddressValidator<T, R> implements Function {
    public final DeliveryAddressPresenter presenter;

    public DeliveryAddressValidator(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public Object apply(Object it) {
        City city = (City) it;
        Intrinsics.checkNotNullParameter(city, "it");
        DeliveryUseCase repository = this.presenter.getOrderDeliveryRepository();
        String cityId = String.valueOf(city.getId());
        DeliveryAddressRequest request = new DeliveryAddressRequest(this.presenter.deliveryAddress);
        // These null checks throw before any network chain is built, so a missing repository, city
        // id or request fails here rather than inside the subscription.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(request, "deliveryAddressRequest");
        // Validate on the io scheduler, deliver the result on the main thread
        io.reactivex.Completable completable = repository.remoteRepo.setDeliveryAddress(cityId, request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "remoteRepo.getValidateDe\u2026dSchedulers.mainThread())");
        return completable;
    }
}
