/*
 * Error callback for the local address save. It passes the throwable to the presenter's handler
 * and then hides the progress indicator.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class ProgressErrorConsumer<T> implements Consumer {
    public final DeliveryAddressPresenter presenter;

    public ProgressErrorConsumer(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        DeliveryAddressPresenter deliveryAddressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        deliveryAddressPresenter.handleThrowable(throwable);
        // Progress is hidden only after the handler returns, so if handleThrowable throws, the
        // indicator stays visible.
        this.presenter.getViewState().showProgress(false);
    }
}
