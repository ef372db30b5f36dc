/*
 * Logic for a single offer screen. Construction only gathers dependencies; loadOffer, loadCart and
 * loadFavorites each start from getCity and use the city id for a second request. The personal
 * offer and favorites results go to consumer classes that wrap this presenter, while the cart goes
 * straight to showBasket. Loading and favorites require authorization, and unauthorized calls do
 * nothing. checkThrowable shows one error with the priority string error, data error, view error,
 * and a no-internet text opens the placeholder screen. Every subscription is registered through
 * addDisposable.
 */
package ru.pelvonor.farmakopeika.ui.main.offers.show_offer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.clipboard.AnalogsErrorConsumer;
import app.clipboard.AnalogsSuccessConsumer;
import app.clipboard.PersonalOfferErrorConsumer;
import app.clipboard.PersonalOfferSuccessConsumer;
import app.clipboard.ShowOfferView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Presenter экрана предложения.
 */
public final class ShowOfferPresenter extends BasePresenter<ShowOfferView> {

    /**
     * Starts as the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException; it has to be replaced with a new list.
     */
    public List<Good> goods = Collections.emptyList();

    public MainDataUseCase mainRepository;

    /**
     * Source of the favorite products for loadFavorites.
     */
    public CombinedRepository searchRepository;

    /**
     * Source of the cart contents for loadCart.
     */
    public CartUseCase orderRepository;

    public StringResolver resourceManager;

    public AppPrefs pref;

    public ErrorMapper errorHandler;

    /**
     * Starts empty and immutable, like goods, so it must be replaced rather than added to.
     */
    public List<Good> analogs = Collections.emptyList();


    /**
     * Конструктор.
     */
    public ShowOfferPresenter() {
        // Unlike the load methods, construction starts no request; the loads wait for explicit
        // calls.
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = component.provideOrderUseCase();
        searchRepository = component.provideUserRepository();
        orderRepository = component.provideDeliveryUseCase();
        resourceManager = component.provideResourceManager();
        pref = component.provideLocalPrefs();
        errorHandler = component.provideNetworkRepository();
    }

    @Override
    public void checkThrowable(final Throwable throwable) {
        super.checkThrowable(throwable);
        final ErrorMapper.ErrorResult errorResult =
                errorHandler.toErrorResult(throwable);

        // An empty stringError counts as absent, so the dataError and viewError branches are tried
        // next.
        if (!(errorResult.stringError == null
                || errorResult.stringError.length() == 0)) {
            // Only an exact match with the localized no-internet text opens the placeholder
            // screen; any other text is shown as a message.
            if (errorResult.stringError.equals(resourceManager.getString(
                    R.string.error_no_internet_connection))) {
                final Router router = this.router;
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(errorResult.stringError);
            }
        } else if (errorResult.dataError != null) {
            // Reached only when there is no usable string error; a view error is checked after
            // this.
            getViewState().showDialog(errorResult.dataError);
        } else if (errorResult.viewError != null) {
            boolean value = true;
            String message = errorResult.viewError.getMessage();
            String timer = errorResult.viewError.getTimer();
            // The error flag is always true here; message and timer are passed as read, even when
            // null.
            getViewState().setError(value, message, timer);
        }
    }

    /**
     * Загрузка избранных товаров.
     */
    public final void loadFavorites() {
        // Unauthorized calls neither load nor show the auth screen.
        if (pref.isAuthorized()) {
            final Consumer cityConsumer = new Consumer() {
                @Override
                public void accept(final Object item) {
                    final City it = (City) item;
                    // A null city or id reaches the request as the string "null", because
                    // String.valueOf of a null Integer gives that text.
                    Integer cityId = it != null ? it.getId() : null;
                    ShowOfferPresenter presenter = ShowOfferPresenter.this;
                    CombinedRepository searchRepository = presenter.searchRepository;

                    // Each consumer gets its own ShowOfferPresenter$LoadAnalogs around this
                    // presenter, so the favorites arrive through the analog consumers.
                    Disposable sub = searchRepository.getFavoriteProducts(String.valueOf(cityId))
                            .subscribe(new AnalogsSuccessConsumer<>(new ShowOfferPresenter$LoadAnalogs(presenter)),
                                    new AnalogsErrorConsumer<>(new ShowOfferPresenter$LoadAnalogs(presenter)));
                    presenter.addDisposable(sub);
                }
            };

            // City errors go to RxJava's global error hook, not to checkThrowable.
            final Consumer errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
            Disposable sub = mainRepository.getCity()
                    .subscribe(cityConsumer, errorConsumer);
            addDisposable(sub);
        }
    }

    /**
     * Загрузка корзины.
     */
    public final void loadCart() {
        if (pref.isAuthorized()) {
            // Turns each emitted city into the cart request for its id, which flatMap then
            // subscribes to.
            final Function cartLoader = new Function() {
                @Override
                public Object apply(final Object item) {
                    final City it = (City) item;
                    CartUseCase orderRepository =
                            ShowOfferPresenter.this.orderRepository;
                    String cityId = String.valueOf(it.getId());
                    return orderRepository.getCartProducts(cityId);
                }
            };

            final Consumer cartConsumer =
                    new Consumer() {
                @Override
                public void accept(final Object item) {
                    // A response without a cart leaves the basket view unchanged.
                    Cart cart = ((CartResponse) item).getCart();
                    if (cart != null) {
                        getViewState().showBasket(cart);
                    }
                }
            };

            // flatMap passes on errors from both the city stream and the cart request, so both
            // reach checkThrowable.
            final Consumer errorConsumer = new Consumer() {
                @Override
                public void accept(final Object item) {
                    final Throwable it = (Throwable) item;
                    ShowOfferPresenter presenter = ShowOfferPresenter.this;
                    presenter.checkThrowable(it);
                }
            };

            // The one disposable covers the city stage and the cart request made from it.
            Disposable sub = mainRepository.getCity()
                    .flatMap(cartLoader)
                    .subscribe(cartConsumer, errorConsumer);
            addDisposable(sub);
        }
    }

    /**
     * Загрузка предложения.
     *
     * @param id Идентификатор акции
     */
    public final void loadOffer(final String id) {
        // Loading is switched on before the city lookup, and even when the user is not authorized.
        getViewState().setLoading(true);

        final Consumer cityConsumer = (new Consumer() {
            @Override
            public void accept(final Object item) {
                final City it = (City) item;
                if (it != null) {
                    final Integer cityId = it.getId();
                    // A null city or a null id makes no offer request.
                    if (cityId != null) {
                        int cityIdValue = cityId;
                        ShowOfferPresenter presenter = ShowOfferPresenter.this;
                        MainDataUseCase repository = presenter.mainRepository;

                        String promotionId = id;
                        String cityIdStr = String.valueOf(cityIdValue);
                        // The city id goes first and the promotion id second. The work runs on the
                        // IO scheduler and results arrive on the main thread.
                        io.reactivex.Flowable observable = repository.remoteRepo
                                .getPersonalOffer(cityIdStr, promotionId)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                        // Each consumer gets its own ShowOfferPresenter$LoadPersonalOffer around
                        // this presenter.
                        final Disposable sub = observable
                                .subscribe(new PersonalOfferSuccessConsumer<>(new ShowOfferPresenter$LoadPersonalOffer(presenter)),
                                        new PersonalOfferErrorConsumer<>(new ShowOfferPresenter$LoadPersonalOffer(presenter)));
                        presenter.addDisposable(sub);
                    }
                }
            }
        });

        final Consumer errorConsumer = new Consumer() {
            @Override
            public void accept(final Object item) {
                final Throwable it = (Throwable) item;
                // Only city lookup failures arrive here; loading is switched off before the error
                // is routed.
                ShowOfferPresenter.this.getViewState().setLoading(false);
                ShowOfferPresenter presenter = ShowOfferPresenter.this;
                presenter.checkThrowable(it);
            }
        };

        Disposable sub = mainRepository.getCity()
                .subscribe(cityConsumer, errorConsumer);
        addDisposable(sub);
    }

}
