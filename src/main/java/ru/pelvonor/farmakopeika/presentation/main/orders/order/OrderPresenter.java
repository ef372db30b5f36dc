/*
 * Loads one order by id and submits a payment method for it, driving an OrderView through loading,
 * error and payment-status states. The constructor pulls its collaborators from the AppComponent
 * and calls loadOrder at once, so loading is switched on while the presenter is still being built.
 * loadOrder runs the order request on the io scheduler, switches to the main thread, chains
 * ReviewLoader and hands the outcome to consumers built around this presenter. submitPayment asks
 * for the payment status with the chosen method. Its failures go through processError, which turns
 * each kind of error into a dialog, an inline error, a message or navigation to a placeholder
 * screen.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.order;

import retrofit2.HttpException;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.DeliveryUseCase;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.orders.order.OrderLoadErrorConsumer;
import app.orders.order.OrderLoadedConsumer;
import app.orders.order.OrderView;
import app.orders.order.ReviewLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class OrderPresenter extends BasePresenter<OrderView> {

    public CartUseCase orderRepository;
    public DeliveryUseCase orderDeliveryRepository;
    /**
     * May be null. loadOrder then does nothing at all.
     */
    public Integer orderId;
    public boolean paymentPending;
    /**
     * Holds the method from the latest submitPayment call. It is set before the request starts, so
     * it is set even when the request fails.
     */
    public String paymentMethod;

    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public OrderPresenter(Integer orderId) {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        orderRepository = appComponent.provideDeliveryUseCase();
        orderDeliveryRepository = appComponent.providePricingUseCase();
        appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        this.orderId = orderId;
        loadOrder();
    }

    /**
     * The id is unboxed once, so the request and ReviewLoader get the same int value.
     */
    public final void loadOrder() {
        if (orderId != null) {
            int intValue = orderId;
            getViewState().setLoading(true);
            // observeOn sits before flatMap, so ReviewLoader and both consumers start their work
            // on the Android main thread. Registering the subscription through addDisposable lets
            // it be disposed together with the presenter.
            addDisposable(orderRepository.remoteRepo
                    .getOrders(String.valueOf(intValue))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ReviewLoader<>(this, intValue))
                    .subscribe(
                            new OrderLoadedConsumer<>(this),
                            new OrderLoadErrorConsumer<>(this)
                    )
            );
        }
    }

    /**
     * The _3dsCheck flag changes the error handling. On failure it leaves the loading indicator
     * on, and processError then accepts extra server messages. No schedulers are set here, so the
     * callbacks run on whatever thread the repository stream uses.
     */
    public final void submitPayment(String method, boolean _3dsCheck) {
        paymentMethod = method;
        getViewState().setLoading(true);
        addDisposable(orderDeliveryRepository
                .getPaymentStatus(String.valueOf(orderId), new PaymentStatusRequest(method))
                .subscribe(
                        response -> {
                            PaymentStatus paymentStatus = response.getPaymentStatus();
                            // A response without a status still clears loading and error. The view
                            // just gets no checkPaymentStatus call.
                            if (paymentStatus != null) {
                                getViewState().checkPaymentStatus(paymentStatus);
                            }
                            getViewState().setLoading(false);
                            getViewState().setError(false, null, null);
                        },
                        it -> {
                            // In a 3DS check, loading stays visible after a failure. Any view
                            // change then comes from processError.
                            if (!_3dsCheck) {
                                getViewState().setLoading(false);
                            }
                            processError(it, _3dsCheck);
                        }
                )
        );
    }

    /**
     * The checks run in a fixed order. HTTP 403 comes first, then structured data or view errors
     * when the string error is empty, then the no-internet string, then a plain message. If the
     * mapped result has no string, data or view error, the view gets nothing.
     */
    private void processError(Throwable it, boolean _3dsCheck) {
        ErrorMapper.ErrorResult errorWrapper;

        // A 403 returns before any view call. During a 3DS check, this also leaves the loading
        // indicator on.
        if (it instanceof HttpException && ((HttpException) it).code() == 403) {
            return;
        }

        errorWrapper = errorHandler.toErrorResult(it);

        if (errorWrapper.stringError == null || errorWrapper.stringError.length() == 0) {
            if (errorWrapper.dataError != null) {
                // Intrinsics.areEqual compares the messages and tolerates null. "PaymentCanceled"
                // always shows the wrong-data dialog. "PaymentNotFound" shows it only when
                // _3dsCheck is true; otherwise it falls through to the generic dialog.
                if (kotlin.jvm.internal.Intrinsics.areEqual(errorWrapper.dataError.getErrorMessage(), "PaymentCanceled") || _3dsCheck && kotlin.jvm.internal.Intrinsics.areEqual(errorWrapper.dataError.getErrorMessage(), "PaymentNotFound")) {
                    getViewState().showWrongDataDialog();
                } else if (_3dsCheck && kotlin.jvm.internal.Intrinsics.areEqual(errorWrapper.dataError.getErrorMessage(), "OrderNotWaitPayment")) {
                    // During a 3DS check, "OrderNotWaitPayment" is passed to the view as a
                    // PaymentStatus built from Boolean.TRUE and null, instead of as an error.
                    getViewState().checkPaymentStatus(new PaymentStatus(Boolean.TRUE, null));
                } else {
                    getViewState().showDialog(errorWrapper.dataError);
                }
            } else if (errorWrapper.viewError != null) {
                getViewState().setError(true, errorWrapper.viewError.getMessage(), errorWrapper.viewError.getTimer());
            }
        } else {
            // The error text is matched against the localized no-internet string. Navigation
            // happens only when a router is present; without one the error produces no visible
            // result.
            if (errorWrapper.stringError.equals(resourceManager.getString(R.string.error_no_internet_connection))) {
                if (router != null) router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else {
                getViewState().showMessage(errorWrapper.stringError);
            }
        }
    }
}
