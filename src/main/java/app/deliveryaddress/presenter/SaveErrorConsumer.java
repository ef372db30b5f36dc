/*
 * Error callback that hides the progress indicator, resets validation errors with false and an
 * empty list, and then passes the throwable to the presenter's handler.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class SaveErrorConsumer<T> implements Consumer {
    public final DeliveryAddressPresenter presenter;

    public SaveErrorConsumer(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        // The view is updated before the handler runs, so the indicator and error list are reset
        // even if handleThrowable throws.
        this.presenter.getViewState().showProgress(false);
        ((DeliveryAddressView) this.presenter.getViewState()).setErrors(false, kotlin.collections.EmptyList.INSTANCE);
        DeliveryAddressPresenter deliveryAddressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryAddressPresenter.handleThrowable(it);
    }
}
