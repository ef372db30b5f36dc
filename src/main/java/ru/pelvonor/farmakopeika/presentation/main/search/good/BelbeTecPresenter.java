/*
 * Loads the medicine screen and handles its cart actions. The constructor takes its collaborators
 * from the application's AppComponent and immediately starts loadProduct. loadProduct resolves the
 * user's city, fetches the product, its analogs and the favorites in parallel, and pushes them to
 * the view state. addToCart, addSetToCart and loadCart call the cart use cases and report back
 * through the same view state. Each subscription is handed to addDisposable, and each error path
 * ends in checkThrowable, which turns an error into a dialog, an inline error, a placeholder
 * screen or a message.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.BelbeTecCombiner;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.goods.list.BelbeTecLoadErrorConsumer;
import app.goods.list.BelbeTecAddToBasketMapper;
import app.goods.list.BelbeTecView;
import app.goods.list.NoopResultConsumer;
import app.navigation2.DefaultScreen;
import app.navigation2.PlaceholderScreen;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.PromoProduct;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.domain.models.BelbeTecModel;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import unnamed.AnalogErrorMapper;

/**
 * Определяет порядок наполнения данными экрана информации о медикаменте.
 *
 * @param productId код медикамента.
 */
public final class BelbeTecPresenter extends BasePresenter<BelbeTecView> {
    /**
     * Product code sent to both the product and the analogs requests; it is fixed for the
     * presenter's lifetime.
     */
    public final String productId;

    /**
     * Source of the remote product and analogs calls and of the favorites list used by
     * loadProduct.
     */
    public CombinedRepository searchRepository;

    /**
     * Supplies the current city that loadProduct and loadCart resolve before their requests.
     */
    public MainDataUseCase mainRepository;
    /**
     * Cart operations: adding a good, adding promotion products and reading the cart for a city.
     */
    public CartUseCase orderRepository;
    /**
     * Read for the authorization check in loadCart and written when a good is added to the basket.
     */
    public AppPrefs preferences;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    /**
     * Favorites from the last successful loadProduct; it starts empty and is replaced with a
     * non-null list each time a product result arrives.
     */
    public List<Good> favorites = kotlin.collections.CollectionsKt.emptyList();

    public BelbeTecPresenter(String productId) {
        super();
        this.productId = productId;
        // All dependencies are assigned before loadProduct on the last line, because loadProduct
        // reads mainRepository and searchRepository at once.
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.searchRepository = appComponent.provideUserRepository();
        this.mainRepository = appComponent.provideOrderUseCase();
        this.orderRepository = appComponent.provideDeliveryUseCase();
        this.preferences = appComponent.provideLocalPrefs();
        this.errorHandler = appComponent.provideNetworkRepository();
        this.resourceManager = appComponent.provideResourceManager();

        // Loading starts before any view is attached; the commands go to the Moxy view state,
        // which hands them to views as they attach.
        this.loadProduct();
    }

    /**
     * Обработчик ошибок.
     *
     * @param throwable ошибка.
     */
    @Override
    public void checkThrowable(Throwable throwable) {
        // Base handling runs first. The mapped result then picks one outcome in order: with no
        // string error, a data error opens a dialog, otherwise a view error shows the inline error
        // with its message and timer. A string error equal to the no-internet text opens the
        // placeholder screen, and any other string error becomes a message. If none of the three
        // is set, nothing more happens.
        super.checkThrowable(throwable);
        ErrorMapper.ErrorResult result = this.errorHandler.toErrorResult(throwable);
        if (result.stringError == null || result.stringError.length() == 0) {
            if (result.dataError != null) {
                this.getViewState().showDialog(result.dataError);
            } else if (result.viewError != null) {
                this.getViewState().setError(
                        true,
                        result.viewError.getMessage(),
                        result.viewError.getTimer());
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(result.stringError,
                this.resourceManager.getString(R.string.error_no_internet_connection))) {

            // With no router the no-internet case shows nothing.
            if (this.router != null) {
                this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            }
        } else {
            this.getViewState().showMessage(result.stringError);
        }
    }

    public final void openHomeScreen() {
        if (this.router != null) {
            this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, DefaultScreen.INSTANCE));
        }
    }

    /**
     * A good without an id is ignored: no request is made and the view is not told.
     */
    public final void addToCart(Good good, int count) {
        if (good.getId() != null) {
            Disposable disposable = this.orderRepository.addGoodToCart(good, count)
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o1) {
                            CountBasketResponse response = (CountBasketResponse) o1;
                            // The basket is marked as changed in preferences before the toast is
                            // shown and the good is flagged as in the basket.
                            BelbeTecPresenter.this.preferences.setBasketChanged(true);
                            BelbeTecPresenter.this.getViewState().showMessage(
                                    BelbeTecPresenter.this.resourceManager.getString(R.string.toast_good_added_in_basket));
                            BelbeTecPresenter.this.getViewState().setGoodInBasket(good, true);
                        }
                    }, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o1) {
                            Throwable throwable = (Throwable) o1;
                            BelbeTecPresenter presenter = BelbeTecPresenter.this;
                            presenter.checkThrowable(throwable);
                            // After the error is reported, the good is flagged as not in the
                            // basket, so the view drops any in-basket state it showed for it.
                            BelbeTecPresenter.this.getViewState().setGoodInBasket(good, false);
                        }
                    });

            this.addDisposable(disposable);
        }
    }

    /**
     * Adds every product of a set promotion to the cart, the promotion amount split evenly between
     * its products. The callback hears true once all of them are added, false on an error.
     */
    public final void addSetToCart(Promotion promotion, Function1<? super Boolean, Unit> callback) {
        List<PromoProduct> products = promotion.getProducts();
        // A promotion with no products adds nothing; this also keeps the division below safe.
        if (!products.isEmpty()) {
            Integer amountFrom = promotion.getAmountFrom();
            // Integer division splits the promotion amount: amountFrom 7 over 3 products gives 2
            // each and drops the remainder. Without amountFrom, each of 3 products gets 3 / 3 = 1.
            int quantity = (amountFrom != null ? amountFrom.intValue() : products.size()) / products.size();
            List<io.reactivex.Observable<CountBasketResponse>> requests = new ArrayList<>();
            for (PromoProduct product : products) {
                // Products without an id are skipped, so fewer requests than products may be
                // zipped.
                if (product.getId() != null) {
                    // Each request runs on the io scheduler and is turned into an Observable so
                    // that all of them can be zipped together.
                    requests.add(this.orderRepository.addProductToCart(product.getId(), quantity)
                            .subscribeOn(Schedulers.io()).toObservable());
                }
            }
            // zip calls the mapper only after every request has emitted, and results are observed
            // on the main thread. The success consumer does nothing; reporting goes through the
            // mapper and the error consumer, both of which hold the callback.
            Disposable disposable = io.reactivex.Observable.zip(requests, new BelbeTecAddToBasketMapper<>(this, callback))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoopResultConsumer.INSTANCE, new BelbeTecLoadErrorConsumer<>(this, callback));
            this.addDisposable(disposable);
        }
    }

    public final void loadCart() {
        // Guests skip the request, and the basket view is left untouched.
        if (this.preferences.isAuthorized()) {
            Disposable disposable = this.mainRepository.getCity()
                    .flatMap(new io.reactivex.functions.Function() {
                        @Override
                        public Object apply(Object o1) {
                            City city = (City) o1;
                            // Cart contents depend on the city, so the city id is resolved first
                            // and passed as a string.
                            return BelbeTecPresenter.this.orderRepository.getCartProducts(String.valueOf(city.getId()));
                        }
                    }).subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o1) {
                            Cart cart = ((CartResponse) o1).getCart();
                            // A response without a cart leaves the view unchanged.
                            if (cart != null) {
                                BelbeTecPresenter.this.getViewState().setBasket(cart);
                            }
                        }
                    }, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o1) {
                            Throwable throwable = (Throwable) o1;
                            BelbeTecPresenter presenter = BelbeTecPresenter.this;
                            presenter.checkThrowable(throwable);
                        }
                    });

            this.addDisposable(disposable);
        }
    }

    public final void loadProduct() {
        // The spinner is turned on before the request; both the success consumer and the error
        // consumer turn it off.
        this.getViewState().setLoading(true);

        Disposable disposable = this.mainRepository.getCity()
                .toFlowable()
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o1) {
                        City city = (City) o1;
                        CombinedRepository searchRepository = BelbeTecPresenter.this.searchRepository;
                        String cityId = String.valueOf(city.getId());
                        String productId = BelbeTecPresenter.this.productId;
                        io.reactivex.Flowable<ProductResponse> productFlow = searchRepository.remoteRepo.getProduct(cityId, productId);
                        io.reactivex.Scheduler io = Schedulers.io();
                        io.reactivex.Flowable productSource = productFlow.subscribeOn(io);
                        // Analog and favorites errors are replaced by AnalogErrorMapper values, so
                        // only a failed product request can fail the whole load.
                        io.reactivex.Flowable analogsFlow = searchRepository.remoteRepo.getAnalogsByCode(cityId, productId);
                        AnalogErrorMapper analogsFallback = AnalogErrorMapper.ANALOG_ERROR_MAPPER;
                        io.reactivex.Flowable analogsSource = analogsFlow.onErrorReturn(analogsFallback).subscribeOn(io);
                        io.reactivex.Flowable favoritesFlow = searchRepository.getFavoriteProducts(cityId);
                        AnalogErrorMapper favoritesFallback = AnalogErrorMapper.ANALOG_ERROR_MAPPER_ALT;
                        // BelbeTecCombiner merges the three results into one BelbeTecModel.
                        io.reactivex.Flowable combinedFlow = Flowable.zip(productSource, analogsSource,
                                favoritesFlow.onErrorReturn(favoritesFallback).subscribeOn(io), BelbeTecCombiner.INSTANCE)
                                .subscribeOn(io)
                                .observeOn(AndroidSchedulers.mainThread());
                        return combinedFlow;
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o1) {
                        BelbeTecModel model = (BelbeTecModel) o1;
                        // A missing product skips setGood, but the analogs, the favorites field
                        // and the loading and error reset below still apply.
                        Good good = model.getProductRemote().getProduct();
                        if (good != null) {
                            List<Good> lst = model.getFavoritesRemote().getProducts();
                            // setGood also receives the favorites, with a null list turned into an
                            // empty one.
                            BelbeTecPresenter.this.getViewState().setGood(good, lst == null ? kotlin.collections.CollectionsKt.emptyList() : lst);
                        }

                        List<Good> analogsList = model.getAnalogRemote().getProducts();
                        if (analogsList != null) {
                            BelbeTecPresenter.this.getViewState().setRelated(analogsList);
                        }

                        List<Good> favoritesList = model.getFavoritesRemote().getProducts();
                        // A null list is stored as empty, so the field is never null.
                        BelbeTecPresenter.this.favorites = favoritesList == null
                                ? kotlin.collections.CollectionsKt.emptyList()
                                : favoritesList;

                        BelbeTecPresenter.this.getViewState().setLoading(false);
                        // Clears any inline error left by an earlier failed load.
                        BelbeTecPresenter.this.getViewState().setError(false, null, null);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o1) {
                        Throwable throwable = (Throwable) o1;
                        // Loading is switched off before the error is mapped and shown.
                        BelbeTecPresenter.this.getViewState().setLoading(false);
                        BelbeTecPresenter presenter = BelbeTecPresenter.this;
                        presenter.checkThrowable(throwable);
                    }
                });

        this.addDisposable(disposable);
    }
}
