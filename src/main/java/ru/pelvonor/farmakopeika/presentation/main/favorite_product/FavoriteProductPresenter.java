/*
 * Drives the favorites screen: it checks authorization, loads the favorite products and the cart
 * for the current city, and turns failures into view commands. Both loaders read the authorization
 * flag from AppPrefs, then take the current City from MainDataUseCase and use its id, as a string,
 * as the key for a second request. Favorites come through CombinedRepository and the cart through
 * CartUseCase. Favorites results go to AnalogsConsumer and AnalogsErrorConsumer, while cart errors
 * are routed to handleError, which maps them with ErrorMapper. Every subscription is handed to
 * addDisposable.
 */
package ru.pelvonor.farmakopeika.presentation.main.favorite_product;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.favoriteproduct.AnalogsConsumer;
import app.favoriteproduct.AnalogsErrorConsumer;
import app.favoriteproduct.FavoriteView;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FavoriteProductPresenter extends BasePresenter<FavoriteView> {

    public MainDataUseCase mainRepository;
    public CombinedRepository searchRepository;
    public CartUseCase orderRepository;
    public AppPrefs pref;
    public StringResolver resourceManager;
    public ErrorMapper errorHandler;

    /**
     * Collaborators are taken from the App component once. The fields are public and can be
     * reassigned, so each use checks them for null.
     */
    public FavoriteProductPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        searchRepository = appComponent.provideUserRepository();
        orderRepository = appComponent.provideDeliveryUseCase();
        pref = appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();
        errorHandler = appComponent.provideNetworkRepository();
    }

    /**
     * Runs the base handling first, then picks one reaction from the mapped ErrorResult. When the
     * string error is null or empty, a DataError dialog takes priority over a ViewError inline
     * error; if neither is present, nothing more happens.
     */
    @Override
    public void handleError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleError(throwable);
        ErrorMapper errorHandler = this.errorHandler;
        if (errorHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
        String stringError = errorResult.stringError;
        if (stringError == null || stringError.length() == 0) {
            if (errorResult.dataError != null) {
                FavoriteView viewState = getViewState();
                DataError d1 = errorResult.dataError;
                Intrinsics.checkNotNull(d1);
                viewState.showDialog(d1);
            } else if (errorResult.viewError != null) {
                FavoriteView viewState = getViewState();
                ViewError a1 = errorResult.viewError;
                Intrinsics.checkNotNull(a1);
                String message = a1.getMessage();
                ViewError a2 = errorResult.viewError;
                Intrinsics.checkNotNull(a2);
                viewState.setError(true, message, a2.getTimer());
            }
        } else {
            String b2 = errorResult.stringError;
            StringResolver resourceManager = this.resourceManager;
            if (resourceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            // The localized no-internet text is not shown as a message; a placeholder screen is
            // opened instead. If router is null, this error produces no visible reaction at all.
            if (Intrinsics.areEqual(b2, resourceManager.getString(R.string.error_no_internet_connection))) {
                Router router = this.router;
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                FavoriteView viewState = getViewState();
                String b3 = errorResult.stringError;
                Intrinsics.checkNotNull(b3);
                viewState.showMessage(b3);
            }
        }
    }

    /**
     * Unauthorized users are sent to the auth view without any request. Authorized users get the
     * loading state and the city-then-favorites chain. A null pref throws
     * UninitializedPropertyAccessException before either branch runs.
     */
    public final void loadFavorites() {
        AppPrefs appPrefs = pref;
        if (appPrefs != null) {
            if (appPrefs.isAuthorized()) {
                getViewState().setLoading(true);
                MainDataUseCase mainRepository = this.mainRepository;
                if (mainRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
                FavoriteProductPresenterCallback cityCallback = new FavoriteProductPresenterCallback(this) {
                    // Accepts a null City: cityId becomes null, and String.valueOf turns it into
                    // the text "null", which is sent as the key. Example: a city with id 7
                    // requests favorites for "7".
                    @Override
                    public void accept(Object obj) {
                        City city = (City) obj;
                        Integer cityId = city != null ? city.getId() : null;
                        FavoriteProductPresenter presenter = FavoriteProductPresenter.this;
                        CombinedRepository repository = presenter.searchRepository;
                        if (repository != null) {
                            // Both consumers receive this callback. The inner subscription is
                            // registered separately from the city subscription, so each is
                            // disposed through addDisposable.
                            Disposable subscription1 = repository.getFavoriteProducts(String.valueOf(cityId)).subscribe(new AnalogsConsumer<>(this), new AnalogsErrorConsumer<>(this));
                            Intrinsics.checkNotNullExpressionValue(subscription1, "searchRepository.getFavo…e)\n                    })");
                            presenter.addDisposable(subscription1);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                        throw null;
                    }
                };
                // City-lookup failures also go to AnalogsErrorConsumer, so both stages of the
                // chain report errors the same way.
                Disposable subscription = mainRepository.getCity().subscribe(cityCallback, new AnalogsErrorConsumer<>(cityCallback));
                Intrinsics.checkNotNullExpressionValue(subscription, "mainRepository.getCity()…          }\n            }");
                addDisposable(subscription);
            } else {
                getViewState().showAuth();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
    }

    /**
     * Unlike loadFavorites, an unauthorized user gets no view update and no request, because the
     * method just returns. No loading state is set on either path.
     */
    public final void loadCart() {
        AppPrefs appPrefs = pref;
        if (appPrefs != null) {
            if (appPrefs.isAuthorized()) {
                MainDataUseCase mainRepository = this.mainRepository;
                if (mainRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
                // flatMap starts one cart request for each City emitted and merges the results, so
                // several city emissions can lead to several setBasket calls.
                Disposable subscription = mainRepository.getCity().flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object obj) {
                        City city = (City) obj;
                        // A null City throws here. RxJava turns that into an error signal, which
                        // reaches the error consumer below and then handleError.
                        Intrinsics.checkNotNullParameter(city, "it");
                        CartUseCase orderUseCase = FavoriteProductPresenter.this.orderRepository;
                        if (orderUseCase != null) {
                            // A City with a null id is requested under the string "null".
                            return orderUseCase.getCartProducts(String.valueOf(city.getId()));
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                        throw null;
                    }
                }).subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // A response without a cart is ignored, so the basket already shown on the
                        // view stays as it was.
                        Cart cartModel = ((CartResponse) obj).getCart();
                        if (cartModel != null) {
                            FavoriteProductPresenter.this.getViewState().setBasket(cartModel);
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    // Every failure in the chain, whether from the city lookup, the mapper or the
                    // cart request, goes through handleError.
                    @Override
                    public void accept(Object obj) {
                        Throwable it = (Throwable) obj;
                        FavoriteProductPresenter presenter = FavoriteProductPresenter.this;
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        presenter.handleError(it);
                    }
                });
                Intrinsics.checkNotNullExpressionValue(subscription, "mainRepository.getCity()…owable(it)\n            })");
                addDisposable(subscription);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
