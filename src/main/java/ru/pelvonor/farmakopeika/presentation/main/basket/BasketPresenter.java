/*
 * Loads the signed-in user's cart for the current city and sends loading, cart and error states to
 * a BasketView. loadCart checks authorization first, then chains the city lookup into the cart
 * request and registers the subscription with addDisposable. Both callbacks end the loading state,
 * and failures go through handleError. handleError turns the ErrorMapper result into a dialog, an
 * inline error, a message or a move to the placeholder screen. All five dependencies come from the
 * AppComponent in the constructor and are read with null checks that throw an
 * uninitialized-property error naming the field.
 */
package ru.pelvonor.farmakopeika.presentation.main.basket;

import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.basket.support.BasketView;

import com.github.terrakok.cicerone.Router;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class BasketPresenter extends BasePresenter<BasketView> {

    /**
     * These fields are public and mutable, and every read checks them for null and throws
     * UninitializedPropertyAccessException naming the field, so setting one to null makes the next
     * call fail instead of skipping work.
     */
    public CartUseCase orderRepository;
    public MainDataUseCase mainRepository;
    public AppPrefs pref;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public BasketPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        orderRepository = appComponent.provideDeliveryUseCase();
        mainRepository = appComponent.provideMainDataUseCase();
        pref = appComponent.provideLocalPrefs();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }

    /**
     * Returns orderRepository, or throws UninitializedPropertyAccessException if it is null; the
     * cart request inside loadCart reads the field through here.
     */
    public final CartUseCase getOrderRepository() {
        CartUseCase cartUseCase = this.orderRepository;
        if (cartUseCase != null) {
            return cartUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
        throw null;
    }

    /**
     * Guests only get showAuth and no request is made. For an authorized user the order is: show
     * loading, fetch the city, then request that city's cart, with the city id passed as text, so
     * id 42 becomes "42".
     */
    public final void loadCart() {
        AppPrefs appPrefs = this.pref;
        if (appPrefs != null) {
            if (appPrefs.isAuthorized()) {
                getViewState().setLoading(true);
                MainDataUseCase mainDataUseCase = this.mainRepository;
                if (mainDataUseCase != null) {
                    // Resolve the current city first, then load the cart for it.
                    Disposable subscribe = mainDataUseCase.getCity().flatMap(new Function() {
                        @Override
                        public Object apply(Object obj) {
                            City city = (City) obj;
                            Intrinsics.checkNotNullParameter(city, "it");
                            // flatMap starts the cart request only after a City arrives; a null
                            // city fails the parameter check, and RxJava routes that exception to
                            // the error callback.
                            return BasketPresenter.this.getOrderRepository().getCartProducts(String.valueOf(city.getId()));
                        }
                    }).subscribe(new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            CartResponse cartResponse = (CartResponse) obj;
                            BasketPresenter.this.getViewState().setLoading(false);
                            Cart cart = cartResponse.getCart();
                            // A response without a cart leaves the displayed basket as it was, but
                            // the error state below is still cleared.
                            if (cart != null) {
                                BasketPresenter.this.getViewState().setBasket(cart);
                            }
                            BasketPresenter.this.getViewState().setError(false, null, null);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            Throwable error = (Throwable) obj;
                            BasketPresenter.this.getViewState().setLoading(false);
                            // checkEmptyBasket is sent before handleError, so it reaches the view
                            // ahead of any dialog, message or navigation that the error produces.
                            BasketPresenter.this.getViewState().checkEmptyBasket();
                            BasketPresenter basketPresenter = BasketPresenter.this;
                            Intrinsics.checkNotNullExpressionValue(error, "it");
                            basketPresenter.handleError(error);
                        }
                    });
                    Intrinsics.checkNotNullExpressionValue(subscribe, "mainRepository.getCity()…owable(it)\n            })");
                    // The subscription is handed to BasePresenter through addDisposable, and the
                    // return means the throws below run only when a field is null.
                    addDisposable(subscribe);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            }
            getViewState().showAuth();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }

    /**
     * After super.handleError, the mapped result picks one outcome. A non-empty stringError wins:
     * the no-internet text opens the placeholder screen, and any other text is shown as a message.
     * Otherwise a dataError opens a dialog, and failing that a viewError sets the inline error
     * with its message and timer; with none of the three nothing more happens. Example:
     * stringError "", dataError null and a viewError with a message lead to setError(true,
     * message, timer).
     */
    @Override
    public void handleError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleError(throwable);
        ErrorMapper errorMapper = this.errorHandler;
        if (errorMapper != null) {
            ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(throwable);
            String stringError = errorResult.stringError;
            if (stringError == null || stringError.length() == 0) {
                if (errorResult.dataError != null) {
                    BasketView viewState = getViewState();
                    DataError dataError = errorResult.dataError;
                    Intrinsics.checkNotNull(dataError);
                    viewState.showDialog(dataError);
                } else if (errorResult.viewError != null) {
                    BasketView viewState = getViewState();
                    ViewError viewError = errorResult.viewError;
                    Intrinsics.checkNotNull(viewError);
                    String message = viewError.getMessage();
                    ViewError timedViewError = errorResult.viewError;
                    Intrinsics.checkNotNull(timedViewError);
                    viewState.setError(true, message, timedViewError.getTimer());
                }
            } else {
                String errorText = errorResult.stringError;
                StringResolver stringResolver = this.resourceManager;
                if (stringResolver != null) {
                    // The mapped text is compared with the localized error_no_internet_connection
                    // string, so this branch depends on ErrorMapper producing exactly that
                    // resource text.
                    if (Intrinsics.areEqual(errorText, stringResolver.getString(ru.pelvonor.farmakopeika.R.string.error_no_internet_connection))) {
                        Router router = this.router;
                        // Without a router the no-internet case ends silently, with neither
                        // navigation nor a message.
                        if (router != null) {
                            router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                            return;
                        }
                        return;
                    }
                    BasketView viewState = getViewState();
                    String message = errorResult.stringError;
                    Intrinsics.checkNotNull(message);
                    viewState.showMessage(message);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
    }
}
