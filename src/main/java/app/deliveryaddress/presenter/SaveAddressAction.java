/*
 * Saves the presenter's current address to local storage on the io scheduler. On the main thread
 * it then either navigates on success, or reports the error and hides progress on failure. The
 * subscription is handed to the presenter's addDisposable. Whether or not an address was held, the
 * view's errors are then set to false with an empty list immediately, without waiting for the
 * save.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Action;
import app.cart.repository.MainDataUseCase;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class SaveAddressAction implements Action {
    public final DeliveryAddressPresenter presenter;

    public SaveAddressAction(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public final void run() {
        DeliveryAddressPresenter deliveryAddressPresenter = this.presenter;
        DeliveryAddress deliveryAddress = deliveryAddressPresenter.deliveryAddress;
        // With no address, the save is skipped, but the error reset below still runs.
        if (deliveryAddress != null) {
            MainDataUseCase repository = deliveryAddressPresenter.mainRepository;
            if (repository != null) {
                Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");
                // Store the address locally, then navigate on success
                io.reactivex.disposables.Disposable disposable = repository.localRepo.saveDeliveryAddress(deliveryAddress).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NavigateToScreenAction(deliveryAddressPresenter), new ProgressErrorConsumer(deliveryAddressPresenter));
                Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.setDelive…ess(false)\n            })");
                deliveryAddressPresenter.addDisposable(disposable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            }
        }
        ((DeliveryAddressView) this.presenter.getViewState()).setErrors(false, kotlin.collections.EmptyList.INSTANCE);
    }
}
