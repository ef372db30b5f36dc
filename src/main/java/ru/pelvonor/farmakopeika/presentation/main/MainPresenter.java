/*
 * Drives the main screen. The constructor takes its repositories, preferences, string resolver and
 * error mapper from the application component, then at once runs loadData. loadData subscribes to
 * sliders, news and city-based promo products, and to city-based favorites when the user is
 * authorized. A four-slot loadingFlags list is shared with updateLoadingState, which shows the
 * progress while no slot is set and hides it once all are. loadCart, loadFavorites and getCityId
 * start further city-based requests on demand, and each subscription is handed to addDisposable.
 * Failures passed to showError reach handleError, which turns them into a message, a dialog, a
 * placeholder screen or a section error chosen by a source string.
 */
package ru.pelvonor.farmakopeika.presentation.main;

import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.main.AnalogsConsumer;
import app.main.AnalogsErrorConsumer;
import app.main.CityChangeConsumer;
import app.main.CityChangeMapper;
import app.main.CityDataMapper;
import app.main.CityErrorConsumer;
import app.main.CityProductsMapper;
import app.main.ErrorResetConsumer;
import app.main.FavoritesOnCityConsumer;
import app.main.MainView;
import app.main.NewsConsumer;
import app.main.NewsErrorConsumer;
import app.main.PromoConsumer;
import app.main.PromoErrorConsumer;
import app.main.SliderConsumer;
import app.main.SliderErrorConsumer;
import app.location.foreground.StringResolver;
import app.payment.PaymentUtilsKt;

import retrofit2.HttpException;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.SliderResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class MainPresenter extends BasePresenter<MainView> {

    /**
     * One flag per loading source, four in all, and index 3 belongs to favorites.
     * updateLoadingState replaces the whole list after a finished load, so read the field each
     * time instead of keeping a reference to the list.
     */
    public List<Boolean> loadingFlags;
    public List<Good> goods;
    /**
     * These injected fields are public and non-final. Each read in this class checks for null and
     * throws Kotlin's UninitializedPropertyAccessException, so clearing one breaks the next call
     * that needs it.
     */
    public UserSessionUseCase productRepository;
    public MainDataUseCase mainRepository;
    public CombinedRepository searchRepository;
    public CartUseCase orderRepository;
    public AppPrefs pref;
    public StringResolver resourceManager;
    public ErrorMapper errorHandler;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public MainPresenter() {
        super();
        // Four false flags, so the first updateLoadingState in loadData finds no finished source
        // and turns the progress on.
        loadingFlags = CollectionsKt.mutableListOf(new Boolean[]{false, false, false, false});
        goods = kotlin.collections.CollectionsKt.emptyList();
        // The component is looked up once, and its providers fill every field before loadData
        // runs, because loadData reads pref and mainRepository and would throw if either were
        // still null.
        final AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        productRepository = appComponent.provideProductRepository();
        mainRepository = appComponent.provideOrderUseCase();
        searchRepository = appComponent.provideUserRepository();
        orderRepository = appComponent.provideDeliveryUseCase();
        pref = appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();
        errorHandler = appComponent.provideNetworkRepository();

        // Loading starts in the constructor, so the first requests go out as soon as the presenter
        // exists, without waiting for any call from the view.
        loadData();
    }

    public final void loadData() {
        // This runs before any request so the progress shows. With all four flags false it calls
        // setLoading(true); if an earlier load left some flags true, it changes nothing.
        this.updateLoadingState();
        AppPrefs prefs = this.pref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        io.reactivex.disposables.Disposable disposable;
        // Only authorized users get the favorites subscription. Its success and error consumers
        // are built around this presenter.
        if (prefs.isAuthorized()) {
            MainDataUseCase repository = this.mainRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            } else {
                // This is subscribed without the scheduler operators used for sliders and news, so
                // it runs on whatever schedulers getCity itself applies.
                disposable = repository.getCity().subscribe(new FavoritesOnCityConsumer<>(this), new ErrorResetConsumer<>(this));
                Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026kLoading()\n            })");
                this.addDisposable(disposable);
            }
        } else {
            // Without authorization the favorites source counts as already loaded
            this.loadingFlags.set(3, Boolean.TRUE);
            // With flags [false,false,false,true], not all are true and one is true, so this call
            // leaves the loading state as the earlier call set it.
            this.updateLoadingState();
        }

        MainDataUseCase repository = this.mainRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        } else {
            // Sliders and news run on the IO scheduler and deliver on the Android main thread, so
            // their consumers receive results on the main thread.
            io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
            io.reactivex.Flowable<SliderResponse> slidersFlow = repository.remoteRepo.getSliders().subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(slidersFlow, "remoteRepo.getSliders()\n\u2026dSchedulers.mainThread())");
            // retryOnError wraps the already scheduled flow, so whatever it adds sits between the
            // remote request and the consumer pair.
            disposable = PaymentUtilsKt.retryOnError(slidersFlow).subscribe(new SliderConsumer<>(this), new SliderErrorConsumer<>(this));
            Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getSlider\u2026kLoading()\n            })");
            this.addDisposable(disposable);
            repository = this.mainRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            } else {
                io.reactivex.Flowable<NewsResponse> newsFlow = repository.remoteRepo.getNews().subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(newsFlow, "remoteRepo.getNews()\n   \u2026dSchedulers.mainThread())");
                disposable = PaymentUtilsKt.retryOnError(newsFlow).subscribe(new NewsConsumer<>(this), new NewsErrorConsumer<>(this));
                Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getNews()\u2026kLoading()\n            })");
                this.addDisposable(disposable);
                repository = this.mainRepository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                } else {
                    // Promo products depend on the city: the single getCity result becomes a
                    // Flowable and CityProductsMapper flatMaps it into the product request. No
                    // scheduler operators are added on this chain.
                    io.reactivex.Flowable cityFlow = repository.getCity().toFlowable().flatMap(new CityProductsMapper<>(this));
                    Intrinsics.checkNotNullExpressionValue(cityFlow, "mainRepository.getCity()\u2026ts(it.id.toString(), 1) }");
                    disposable = PaymentUtilsKt.retryOnError(cityFlow).subscribe(new PromoConsumer<>(this), new PromoErrorConsumer<>(this));
                    Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026kLoading()\n            })");
                    this.addDisposable(disposable);
                }
            }
        }
    }

    // Hides the progress once every source has finished and resets the flags for the next load
    public final void updateLoadingState() {
        // This starts true, so an empty list counts as finished, and the loop clears it only when
        // it meets a false flag. For example, [true,true,true,true] hides the progress and resets
        // the flags, [false,false,false,false] shows it, and [true,false,true,false] leaves the
        // view untouched.
        boolean state = true;
        if (!this.loadingFlags.isEmpty()) {
            Iterator<Boolean> iterator = this.loadingFlags.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().booleanValue()) {
                    state = false;
                    break;
                }
            }
        }

        if (state) {
            // Replacing the list readies the next loadData, whose first updateLoadingState then
            // shows the progress again.
            loadingFlags = CollectionsKt.mutableListOf(new Boolean[]{false, false, false, false});
            this.getViewState().setLoading(false);
        } else if (!this.loadingFlags.contains(Boolean.TRUE)) {
            // Progress is turned on only while no source has finished. Once any source has, a
            // partly finished state does not show it again.
            this.getViewState().setLoading(true);
        }

    }

    /**
     * Runs for authorized users only. It looks up the city, requests the cart for that city's id,
     * and passes a non-null cart to setBasket. A failure in either step goes to showError and so
     * to handleError with the empty source.
     */
    public final void loadCart() {
        AppPrefs prefs = this.pref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        if (prefs.isAuthorized()) {
            prefs = this.pref;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            prefs.getToken();
            MainDataUseCase repository = this.mainRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            }

            io.reactivex.disposables.Disposable disposable = repository.getCity().flatMap(new io.reactivex.functions.Function() {
                @Override
                public Object apply(Object p1) {
                    City it = (City) p1;
                    Intrinsics.checkNotNullParameter(it, "it");
                    CartUseCase cartRepository = MainPresenter.this.orderRepository;
                    if (cartRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                        throw null;
                    }
                    return cartRepository.getCartProducts(String.valueOf(it.getId()));
                }
            }).subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object p1) {
                    Cart cart = ((CartResponse) p1).getCart();
                    // A response without a cart leaves the basket view as it was.
                    if (cart != null) {
                        MainPresenter.this.getViewState().setBasket(cart);
                    }

                }
            }, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object p1) {
                    Throwable it = (Throwable) p1;
                    MainPresenter.this.showError(it);
                }
            });

            Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026owable(it)\n            })");
            this.addDisposable(disposable);
        }
    }

    /**
     * Runs for authorized users only. When the city arrives, the favorites request is subscribed
     * inside the outer consumer, and its disposable is registered separately through
     * addDisposable.
     */
    public final void loadFavorites() {
        AppPrefs prefs = this.pref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        if (prefs.isAuthorized()) {
            MainDataUseCase repository = this.mainRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                throw null;
            } else {
                io.reactivex.disposables.Disposable disposable = repository.getCity().subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object p1) {
                        City city = (City) p1;
                        // A null city gives a null id, which String.valueOf turns into the text
                        // null before it reaches getFavoriteProducts.
                        Integer cityId = city != null ? city.getId() : null;
                        MainPresenter presenter = MainPresenter.this;
                        // Each of the two consumers gets its own AnalogsData wrapper around the
                        // same presenter.
                        io.reactivex.disposables.Disposable favoritesDisposable = presenter.getSearchRepository().getFavoriteProducts(String.valueOf(cityId)).subscribe(new AnalogsConsumer<>(new AnalogsData(presenter)), new AnalogsErrorConsumer<>(new AnalogsData(presenter)));
                        Intrinsics.checkNotNullExpressionValue(favoritesDisposable, "searchRepository.getFavo\u2026t)\n                    })");
                        presenter.addDisposable(favoritesDisposable);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object p1) {
                        // Only failures of the city lookup land here. Failures of the favorites
                        // request go to AnalogsErrorConsumer instead.
                        Throwable it = (Throwable) p1;
                        MainPresenter.this.showError(it);
                    }
                });

                Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026owable(it)\n            })");
                this.addDisposable(disposable);
            }
        }
    }

    // Looks the city up again by the device's address; CityChangeConsumer refreshes the screen
    // and tells the user which city is now used.
    public final void getCityId() {
        MainDataUseCase repository = this.mainRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        // The chain runs the city lookup, then CityChangeMapper with the local IP address read at
        // the time of this call, then CityDataMapper. Each step starts only after the previous one
        // emits, and an error at any step reaches CityErrorConsumer.
        io.reactivex.disposables.Disposable disposable = repository.getCity().toFlowable().flatMap(new CityChangeMapper<>(this, PaymentUtilsKt.getLocalIpAddress())).flatMap(new CityDataMapper<>(this)).subscribe(new CityChangeConsumer<>(this), new CityErrorConsumer<>(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()");
        this.addDisposable(disposable);
    }

    // Reloads the screen's sources (sliders, news, promo products, favorites) for the new city
    public final void refreshContent() {
        // The flags are not cleared first, so the progress reappears only if the previous load had
        // finished and reset them.
        loadData();
    }

    // Reloads the basket for the new city
    public final void refreshState() {
        // Does nothing for an unauthorized user, because loadCart checks authorization itself.
        loadCart();
    }

    /** The favorites request's result holder: the consumers reach the presenter through this$0. */
    public static final class AnalogsData {
        public final MainPresenter this$0;

        public AnalogsData(MainPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    /**
     * Lateinit-style getter: it throws UninitializedPropertyAccessException instead of returning
     * null.
     */
    public final StringResolver getResourceManager() {
        StringResolver resolver = this.resourceManager;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
            throw null;
        }
        return resolver;
    }

    /**
     * Follows the same null rule. loadFavorites reads the repository through this getter.
     */
    public final CombinedRepository getSearchRepository() {
        CombinedRepository repository = this.searchRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
            throw null;
        }
        return repository;
    }


    // The errors reported through showError (the basket, the favourites, the hearts) get the
    // screen's own handling, as the add-to-basket error does.
    @Override
    public void showError(Throwable throwable) {
        // The base handling runs first. The screen's own handling then gets an empty source, which
        // in handleError selects setAllError for view errors.
        super.showError(throwable);
        handleError(this, throwable, "");
    }

    /**
     * Static, so it takes the presenter as an argument. It picks one outcome in a fixed order: a
     * non-empty string error first, then a data error dialog, then a view error routed by source.
     * For example, an empty stringError with a dataError present shows the dialog and ignores any
     * viewError.
     */
    public static final void handleError(MainPresenter presenter, Throwable throwable, String source) {
        // A null presenter fails at once with a NullPointerException.
        if (presenter == null) {
            throw new NullPointerException();
        } else {
            // Forbidden responses are not shown to the user
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                return;
            }
            ErrorMapper mapper = presenter.errorHandler;
            if (mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
                throw null;
            }
            ErrorMapper.ErrorResult error = mapper.toErrorResult(throwable);
            String text = error.stringError;

            if (text != null && text.length() != 0) {
                text = error.stringError;
                StringResolver resolver = presenter.resourceManager;
                if (resolver == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
                // The text is compared with the localized no-internet resource, so the mapper must
                // produce exactly that string for the placeholder screen to open. Any other text
                // is shown as a message.
                if (Intrinsics.areEqual(text, resolver.getString(R.string.error_no_internet_connection))) {
                    Router router = presenter.router;
                    // Without a router, the no-internet case shows nothing at all.
                    if (router != null) {
                        // The screen is built with a null key and container clearing switched on,
                        // with PlaceholderScreen as the fragment creator.
                        router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                    }
                } else {
                    MainView viewState = presenter.getViewState();
                    String message = error.stringError;
                    Intrinsics.checkNotNull(message);
                    viewState.showMessage(message);
                }
            } else if (error.dataError != null) {
                MainView viewState = presenter.getViewState();
                DataError dataError = error.dataError;
                Intrinsics.checkNotNull(dataError);
                viewState.showDialog(dataError);
            } else {
                ViewError viewError;
                viewError = error.viewError;

                // If the result has no string, data or view error, nothing is shown.
                if (viewError != null) {
                    // Each case value is paired with an equals check, so only the exact sources
                    // slider, empty, news and promo match, and any other source shows nothing.
                    // Each branch passes the view error's message and timer with the error flag
                    // set to true.
                    switch (source.hashCode()) {
                        case -899647263:
                            if (source.equals("slider")) {
                                MainView viewState = presenter.getViewState();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                String message = viewError.getMessage();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                viewState.setSliderError(true, message, viewError.getTimer());
                            }
                            break;
                        case 0:
                            if (source.equals("")) {
                                MainView viewState = presenter.getViewState();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                String message = viewError.getMessage();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                viewState.setAllError(true, message, viewError.getTimer());
                            }
                            break;
                        case 3377875:
                            if (source.equals("news")) {
                                MainView viewState = presenter.getViewState();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                String message = viewError.getMessage();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                viewState.setNewsError(true, message, viewError.getTimer());
                            }
                            break;
                        case 106940687:
                            if (source.equals("promo")) {
                                MainView viewState = presenter.getViewState();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                String message = viewError.getMessage();
                                viewError = error.viewError;
                                Intrinsics.checkNotNull(viewError);
                                viewState.setPromoError(true, message, viewError.getTimer());
                            }
                    }
                }

            }
        }
    }


}
