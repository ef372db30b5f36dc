/*
 * Drives the home-delivery order screen. It fetches delivery variants for an address and picks the
 * one for a given pharmacy, loads or recalls the bonus card, places the order and checks its
 * payment status. The constructor only takes repositories from the application component; every
 * request starts later, from calls made by the view. Each request turns loading on and registers
 * its subscription through addDisposable. cardNumber is state shared between methods:
 * setCardNumber writes it and sendOrder puts it into the request, so it must be set before the
 * order is sent. Failures are mapped by ErrorMapper into dialogs, inline errors, messages or the
 * no-connection screen.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder;

import android.os.Handler;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.DeliveryUseCase;
import app.cart.repository.MainDataUseCase;
import app.navigation2.PlaceholderScreen;
import app.homedelivery.createorder.BonusCardsConsumer;
import app.homedelivery.createorder.CreateOrderDeliveryView;
import app.homedelivery.createorder.DeliveryOrderPayConsumer;
import app.homedelivery.createorder.ErrorHandlingConsumer;
import app.homedelivery.createorder.PresenterErrorConsumer;
import app.navigation2.FaqDetailScreen;
import app.homedelivery.createorder.VariantSelectRunnable;
import app.location.foreground.StringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.domain.models.Gift;
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CreateOrderDeliveryPresenter extends BasePresenter<CreateOrderDeliveryView> {

    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public MainDataUseCase mainRepository;
    public CartUseCase cityRepository;
    public DeliveryUseCase orderDeliveryRepository;
    public Long cityId;
    /**
     * Holds the payment argument of the most recent checkPaymentStatus call.
     */
    public String payment;
    /**
     * The bonus card the order is placed with: the first card of the user's list, or the one
     * chosen on the card selection screen (CardNumberConsumer).
     */
    public Long cardNumber;

    /**
     * Nothing is requested here; loading starts only when the view calls the methods below.
     */
    public CreateOrderDeliveryPresenter() {
        AppComponent component = ((AppComponent) App.getInstance().getAppComponent());
        this.mainRepository = component.provideOrderUseCase();
        this.cityRepository = component.provideDeliveryUseCase();
        this.orderDeliveryRepository = component.providePricingUseCase();
        this.errorHandler = component.provideNetworkRepository();
        this.resourceManager = component.provideResourceManager();
    }

    /**
     * This does not resend any request. It only opens the placeholder screen, and does nothing
     * when no router is set.
     */
    public final void retryLastRequest() {
        // open the no-connection screen
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
        }
    }

    /**
     * Reads the last stored card number from mainRepository, falling back to -1 when it is null.
     * Example: nothing stored gives -1L. The getter is called twice, and the second call supplies
     * the returned value.
     */
    public final Long getCityId() {
        return (mainRepository.getLastCardNumber() == null ? -1L : mainRepository.getLastCardNumber());
    }

    /**
     * The _3dsCheck flag changes how failures are handled. With it, a failure leaves loading on,
     * PaymentNotFound counts as wrong data, and OrderNotWaitPayment counts as paid. Without it,
     * only PaymentCanceled opens the wrong-data dialog. No schedulers are set here, so threading
     * follows whatever getPaymentStatus returns.
     */
    public final void checkPaymentStatus(String orderId, String payment, boolean _3dsCheck) {
        io.reactivex.disposables.Disposable disposable;
        this.payment = payment;
        getViewState().setLoading(true);
        disposable = orderDeliveryRepository.getPaymentStatus(orderId, new PaymentStatusRequest(payment))
                .subscribe(paymentStatusResponse -> {
                    PaymentStatus paymentStatus = paymentStatusResponse.getPaymentStatus();
                    // A null status is not passed to the view, but loading and the error state are
                    // still cleared.
                    if (paymentStatus != null) {
                        getViewState().checkPaymentStatus(paymentStatus);
                    }
                    getViewState().setLoading(false);
                    getViewState().setError(false, null, null);
                }, throwable -> {
                    if (!_3dsCheck) {
                        getViewState().setLoading(false);
                    }
                    ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
                    if (errorResult.stringError == null || errorResult.stringError.isEmpty()) {
                        if (errorResult.dataError != null) {
                            if (Objects.equals(errorResult.dataError.getErrorMessage(), "PaymentCanceled") || (_3dsCheck && Objects.equals(errorResult.dataError.getErrorMessage(), "PaymentNotFound"))) {
                                getViewState().showWrongDataDialog();
                            } else if (_3dsCheck && Objects.equals(errorResult.dataError.getErrorMessage(), "OrderNotWaitPayment")) {
                                // During a 3DS check this error is reported through the same view
                                // call as a successful response, using a PaymentStatus built from
                                // true and null.
                                getViewState().checkPaymentStatus(new PaymentStatus(true, null));
                            } else {
                                getViewState().showDialog(errorResult.dataError);
                            }

                        } else if (errorResult.viewError != null) {
                            getViewState().setError(true, errorResult.viewError.getMessage(), errorResult.viewError.getTimer());
                        }
                    } else if (Objects.equals(errorResult.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                        // For a lost connection this only opens the placeholder screen; the status
                        // request is not repeated.
                        retryLastRequest();
                    } else {
                        getViewState().showMessage(Objects.requireNonNull(errorResult.stringError));
                    }
                });
        addDisposable(disposable);
    }


    public final void loadDeliveryVariants(DeliveryAddress deliveryAddress, int pharmacyId, String deliveryType) {
        io.reactivex.disposables.Disposable disposable;
        // The time is captured before loading is shown, so the three-second minimum below counts
        // from the moment the spinner appears.
        long currentTimeMillis = System.currentTimeMillis();
        getViewState().setLoading(true);
        // The city is fetched first, and its id, turned into a string, selects the variants
        // endpoint for the given address and delivery type.
        disposable = mainRepository.getCity().toFlowable().flatMap( it ->
                        orderDeliveryRepository.getDeliveryVariants(String.valueOf(it.getId()),
                                new DeliveryAddressRequest(deliveryAddress), deliveryType))
                .subscribe(new VariantsCallback(this, pharmacyId) {
                    @Override
                    public void accept(DeliveryVariantsResponse deliveryVariantsResponse) {
                        // The error state is cleared before the response is examined, even when it
                        // turns out to have no variants.
                        getViewState().setError(false, null, null);
                        List<VariantDelivery> variants;
                        // With a null response or variant list, the status view is hidden and
                        // loading is cleared.
                        if (deliveryVariantsResponse != null
                                && (variants = deliveryVariantsResponse.getVariants()) != null) {
                            // the loading state is shown for at least three seconds
                            if (currentTimeMillis + 3000L <= System.currentTimeMillis()) {
                                getViewState().setLoading(false);
                                CreateOrderDeliveryView viewState = getViewState();
                                VariantDelivery selected = null;
                                for (VariantDelivery item : variants) {
                                    Pharmacy pharmacy = item.getPharmacy();
                                    Integer id = pharmacy != null ? pharmacy.getId() : null;
                                    // The Integer is unboxed, so ids are compared by value rather
                                    // than by object identity.
                                    if (id != null && id == pharmacyId) {
                                        selected = item;
                                        break;
                                    }
                                }
                                if (selected == null) {
                                    // If no variant belongs to pharmacyId, this exception leaves
                                    // accept. RxJava then cancels the stream and routes the
                                    // exception to the error consumer below, which clears loading
                                    // and passes it to checkThrowable.
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                viewState.updateVariant(selected);
                            } else {
                                // Example: a response at 1200 ms is handed to
                                // VariantSelectRunnable after a further 1800 ms, while one at 3500
                                // ms is selected at once. A Handler made without arguments uses
                                // the looper of the thread running this callback.
                                new Handler().postDelayed(new VariantSelectRunnable(variants, this), (currentTimeMillis + 3000L) - System.currentTimeMillis());
                            }
                        } else {
                            // With no variants, loading ends and no variant is passed to the view.
                            getViewState().setLoading(false);
                        }
                    }
                }, throwable -> {
                    getViewState().setLoading(false);
                    checkThrowable(throwable);
                });
        addDisposable(disposable);
    }

    /**
     * Shows the card number kept from the last order.
     */
    public final void setCardNumber() {
        // When nothing is stored, cardNumber becomes -1L, and that is the value sendOrder will put
        // into the order.
        cardNumber = getCityId();
        getViewState().setCardNumber(cardNumber);
    }

    /**
     * Loads the user's bonus cards; the first one is shown and used for the order.
     */
    public final void getCardNumber() {
        // Loading is turned on here, and the list is handed to BonusCardsConsumer. No schedulers
        // are applied, so threading follows getUserBonusCards.
        getViewState().setLoading(true);
        addDisposable(mainRepository.getUserBonusCards()
                .subscribe(new BonusCardsConsumer<>(this), new PresenterErrorConsumer<>(this)));
    }

    /**
     * The card to show: the order's card once known, before that the last card chosen (-1 for
     * none: the view then shows the user's first card). The order itself goes with cardNumber.
     */
    public final Long getSeldeNexNumber() {
        // This only reads values and never assigns cardNumber. Example: with cardNumber null and
        // no stored card, it returns -1.
        return cardNumber != null ? cardNumber : getCityId();
    }

    /**
     * The rows of the order's product list; null stays null.
     */
    public final List<Product> createProducts(List<Product> products) {
        // The copy is shallow. Adding to or removing from the returned list leaves the caller's
        // list unchanged, but both lists hold the same Product objects.
        return products != null ? new ArrayList<>(products) : null;
    }

    public final void onOpenFaq(Faq faq) {
        // Without a router the tap does nothing.
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new FaqDetailScreen(faq)));
        }
    }

    /**
     * Places the home delivery order for the variant's pharmacy; the created order goes to the
     * payment screen (DeliveryOrderPayConsumer).
     */
    public final void sendOrder(VariantDelivery variant, DeliveryAddress deliveryAddress, String deliveryDate, String promoCode) {
        // A null variant returns before loading is shown, so the view gets no feedback at all.
        if (variant == null) {
            return;
        }
        // A null product list on the variant gives an empty products list in the request, not a
        // null one. A gift is copied only when the product has one.
        List<UserOrderWithDeliveryRequest.Order.Product> products = new ArrayList<>();
        if (variant.getProducts() != null) {
            for (Product product : variant.getProducts()) {
                Gift gift = product.getGift();
                products.add(new UserOrderWithDeliveryRequest.Order.Product(product.getId(), product.getSku(),
                        product.getSerialNumber(), product.getExpirationDate(), product.getCount(), product.getMinPrice(),
                        gift != null ? new UserOrderWithDeliveryRequest.Order.Product.Gift(gift.getExpirationDate(),
                                gift.getId(), gift.getQuantity(), gift.getSerialNumber(), gift.getSku()) : null));
            }
        }
        // cardNumber is sent exactly as it stands, which may be null or -1 depending on whether
        // setCardNumber ran and what it found.
        UserOrderWithDeliveryRequest request = new UserOrderWithDeliveryRequest(new UserOrderWithDeliveryRequest.Order(
                deliveryAddress, variant.getDeliveryCost(), deliveryDate, variant.getProductsCost(), products,
                variant.getTotalCost(), cardNumber, promoCode));
        // A variant without a pharmacy makes String.valueOf receive a null Integer, so the path id
        // becomes the text "null".
        Pharmacy pharmacy = variant.getPharmacy();
        getViewState().setLoading(true);
        // Unlike checkPaymentStatus, this request is explicitly run on the io scheduler and
        // observed on the main thread.
        addDisposable(orderDeliveryRepository.remoteRepo
                .createDeliveryOrder(String.valueOf(pharmacy != null ? pharmacy.getId() : null), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeliveryOrderPayConsumer<>(this), new ErrorHandlingConsumer<>(this)));
    }

    /**
     * The success callback of loadDeliveryVariants; VariantSelectRunnable reaches the presenter
     * and the pharmacy id through it.
     */
    public abstract static class VariantsCallback implements io.reactivex.functions.Consumer<DeliveryVariantsResponse> {
        /**
         * The presenter the callback and VariantSelectRunnable act on.
         */
        public final CreateOrderDeliveryPresenter presenter;
        /**
         * The pharmacy id that a variant's pharmacy must match to be selected.
         */
        public final int val$c;

        public VariantsCallback(CreateOrderDeliveryPresenter presenter, int pharmacyId) {
            this.presenter = presenter;
            this.val$c = pharmacyId;
        }
    }
}
