/*
 * Offers screen logic: the constructor collects its dependencies and starts loadOffers at once.
 * Loading has two stages. The current city comes from getCity, then the offers for its id are
 * fetched on the IO scheduler and delivered on the main thread to consumers that wrap an
 * OffersLoader. checkThrowable shows one error by priority: string error, then data error, then
 * view error. A no-internet string error opens the placeholder screen. The other methods add a
 * good to the cart, or navigate when a router is set.
 */
package ru.pelvonor.farmakopeika.ui.main.offers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.CartUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.offers.OffersLoadErrorConsumer;
import app.offers.OffersLoadConsumer;
import app.offers.OffersErrorConsumer;
import app.offers.OffersView;
import app.offers.BasketAddedConsumer;
import app.navigation2.BelbeTecDetailScreen;
import app.navigation2.ProfileAuthWithStateScreen;
import app.navigation2.ShowOfferScreen2;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Presenter экрана предложений.
 */
public final class OffersPresenter extends BasePresenter<OffersView> {

    /**
     * Provides the current city and, through remoteRepo, the offers request.
     */
    public MainDataUseCase mainRepository;

    /**
     * Used only to add one unit of a good to the cart.
     */
    public CartUseCase orderRepository;

    public AppPrefs pref;

    /**
     * Resolves the no-internet text that checkThrowable compares string errors against.
     */
    public StringResolver resourceManager;

    public ErrorMapper errorHandler;

    /**
     * Конструктор
     */
    public OffersPresenter() {
        final AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = component.provideOrderUseCase();
        orderRepository = component.provideDeliveryUseCase();
        pref = component.provideLocalPrefs();
        resourceManager = component.provideResourceManager();
        errorHandler = component.provideNetworkRepository();

        loadOffers();
    }

    @Override
    public void checkThrowable(final Throwable throwable) {
        super.checkThrowable(throwable);
        final ErrorMapper.ErrorResult errorResult =
                errorHandler.toErrorResult(throwable);
        // An empty stringError counts as absent, so the data error and view error branches are
        // tried next.
        if (!(errorResult.stringError == null
                || errorResult.stringError.length() == 0)) {
            // Matching is exact text equality with the localized string; on a match the
            // placeholder screen opens instead of a message.
            if (errorResult.stringError.equals(resourceManager.getString(
                    R.string.error_no_internet_connection))) {
                // With no router, a no-internet error produces neither navigation nor a message.
                final Router router = this.router;
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(errorResult.stringError);
            }
        } else if (errorResult.dataError != null) {
            // The priority is stringError, then dataError, then viewError; only one of them
            // reaches the view.
            getViewState().showDialog(errorResult.dataError);
        } else if (errorResult.viewError != null) {
            String message = errorResult.viewError.getMessage();
            String timer = errorResult.viewError.getTimer();
            // Message and timer are passed as read, so either may be null.
            getViewState().setError(true, message, timer);
        }
    }

    /**
     * Загрузка предложений.
     */
    public final void loadOffers() {
        if (pref.isAuthorized()) {
            // Loading is switched on here. In this method only the city error path switches it
            // off; the offers consumers get the rest.
            getViewState().setLoading(true);

            final Consumer cityConsumer =
                    new Consumer() {
                        @Override
                        public void accept(final Object item) {
                            final City it = (City) item;
                            // A null city or a null id makes no offers request.
                            if (it != null) {
                                final Integer cityId = it.getId();
                                if (cityId != null) {
                                    int id = cityId;
                                    OffersPresenter presenter = OffersPresenter.this;
                                    MainDataUseCase repository = presenter.mainRepository;
                                    // The id is sent as its decimal string, for example 42 becomes
                                    // "42".
                                    String cityIdStr = String.valueOf(id);
                                    io.reactivex.Flowable observable = repository.remoteRepo
                                            .getOffers(cityIdStr)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                    // The success consumer and the error consumer each get their
                                    // own OffersLoader around the same presenter.
                                    final Disposable sub = observable
                                            .subscribe(new OffersLoadConsumer<>(new OffersLoader(presenter)),
                                                    new OffersLoadErrorConsumer<>(new OffersLoader(presenter)));
                                    // This inner subscription is registered separately from the
                                    // city subscription below.
                                    presenter.addDisposable(sub);
                                }
                            }
                        }
                    };

            final Consumer errorConsumer = new Consumer() {
                @Override
                public void accept(final Object item) {
                    final Throwable it = (Throwable) item;
                    OffersPresenter.this.getViewState().setLoading(false);
                    OffersPresenter presenter = OffersPresenter.this;
                    presenter.checkThrowable(it);
                }
            };

            // No scheduler is applied to the city stream here; its failures go to errorConsumer.
            Disposable sub = mainRepository.getCity()
                    .subscribe(cityConsumer, errorConsumer);
            addDisposable(sub);
        } else {
            getViewState().showAuth();
        }
    }

    /**
     * The offers request of one presenter, as its load consumers see it.
     */
    public static final class OffersLoader {
        /**
         * Lets the load consumers reach the presenter that started the request.
         */
        public final OffersPresenter presenter;

        public OffersLoader(OffersPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public final void addGoodToBucket(Good good) {
        // Each call adds exactly one unit; the results go to consumers that receive this
        // presenter.
        Disposable sub = orderRepository.addGoodToCart(good, 1)
                .subscribe(new BasketAddedConsumer<>(this), new OffersErrorConsumer<>(this));
        addDisposable(sub);
    }

    /**
     * The id is turned into text with String.valueOf, so a null id becomes "null". Nothing happens
     * when no router is set.
     */
    public final void openDetailScreen(Integer id) {
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(String.valueOf(id), null)));
        }
    }

    /**
     * Opens the offer with the given id; it is skipped when no router is set.
     */
    public final void openOffer(String id) {
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ShowOfferScreen2(id)));
        }
    }

    /**
     * Opens the auth screen; it is skipped when no router is set.
     */
    public final void openAuthScreen() {
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ProfileAuthWithStateScreen(true)));
        }
    }

}
