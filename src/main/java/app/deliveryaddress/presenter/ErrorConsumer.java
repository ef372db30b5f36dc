/*
 * Error callback for an Rx subscription. It hands the throwable to the presenter's shared handler
 * without touching the progress indicator, unlike the other error consumers here.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class ErrorConsumer<T> implements Consumer {
    public final DeliveryAddressPresenter presenter;

    public ErrorConsumer(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        DeliveryAddressPresenter deliveryAddressPresenter = this.presenter;
        // A null throwable fails here, before it reaches the handler.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryAddressPresenter.handleThrowable(it);
    }
}
