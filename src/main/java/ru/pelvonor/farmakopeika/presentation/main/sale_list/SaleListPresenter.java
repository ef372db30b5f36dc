/*
 * Loads sale goods or promo products, catalog categories, the cart and favourites for the sale
 * list screen and pushes the results to SaleListView. The constructor takes its repositories from
 * AppComponent and starts loadGoods and loadCategories at once. The filter, catalog and mode
 * fields are shared state that loadGoods reads only when the city arrives. onFiltersApplied just
 * stores new filters, while onCatalogSelected also refreshes the view and reloads. Each goods,
 * cart and favourites load asks getCity first and then makes its list request, and every
 * subscription is kept with addDisposable. Errors end in onError, which picks a dialog, an error
 * banner, a message or the placeholder screen.
 */
package ru.pelvonor.farmakopeika.presentation.main.sale_list;

import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.ui.salelist.AnalogsConsumer;
import app.ui.salelist.AnalogsErrorConsumer;
import app.ui.salelist.GoodsConsumer;
import app.ui.salelist.PromoConsumer;
import app.ui.salelist.SaleListView;
import app.navigation.view.SortDialog;
import app.location.foreground.StringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.FilterFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import unnamed.SaleListErrorConsumer;

public final class SaleListPresenter extends BasePresenter<SaleListView> implements
        SortDialog.SortListener,
        FilterFragment.FilterListener {

    /**
     * Set once in the constructor from AppComponent providers and not reassigned anywhere else in
     * this class.
     */
    public MainDataUseCase mainRepository;
    public CombinedRepository searchRepository;
    public CartUseCase orderRepository;
    public AppPrefs pref;
    public ErrorMapper errorHandler;
    /**
     * Label that updateView passes to showCatalog; it falls back to the all-categories string
     * whenever a selected catalog has no name.
     */
    public String categoryTitle;
    public StringResolver resourceManager;

    /**
     * Filters passed to getGoods only in sale mode 1; a null field is sent as null, and filterPage
     * starts at 1.
     */
    public Integer filterDiscountType;
    public Integer filterPage = 1;
    public Integer filterRegion;
    /**
     * loadGoods can overwrite this: it is forced to 1 in grid mode and to 0 on the first list-mode
     * load.
     */
    public Integer filterSortType;
    /**
     * Null means no category filter; onCatalogSelected sets it.
     */
    public Integer catalogId;
    /**
     * Written by loadGoods, 0 in grid mode and 1 in list mode, and read in the city callback to
     * choose between the sale list and promo requests.
     */
    public Integer saleMode;

    /**
     * Counts list-mode loads only up to 1, so filterSortType is reset to 0 just once.
     */
    public int initialLoadCount = 0;
    public int pageIndex = 2;

    public List<Good> goods = new ArrayList<>();
    /**
     * Starts true, so the first load from the constructor requests promo products (saleMode 0).
     */
    public boolean isGridView = true;
    public List<Good> goodsCache = kotlin.collections.CollectionsKt.emptyList();

    /**
     * Both loads start during construction, so the goods and category requests are already running
     * when the presenter is created.
     */
    public SaleListPresenter() {
        App app = App.getInstance();
        AppComponent appComponent = (AppComponent) app.getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        searchRepository = appComponent.provideUserRepository();
        orderRepository = appComponent.provideDeliveryUseCase();
        pref = appComponent.provideLocalPrefs();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        categoryTitle = resourceManager.getString(R.string.sort_all_categories);

        loadGoods();
        loadCategories();
    }

    @Override
    public void onCatalogSelected(Catalog catalog) {
        // Example: id null gives catalogId 0, id 5 gives catalogId 5, and id 0 gives catalogId
        // null, meaning no category filter. Both branches apply the same title fallback.
        if (catalog.getId() == null || catalog.getId() != 0) {
            catalogId = catalog.getId() != null ? catalog.getId() : 0;
            categoryTitle = catalog.getName();
            if (categoryTitle == null) {
                categoryTitle = resourceManager.getString(R.string.sort_all_categories);
            }
        } else {
            catalogId = null;
            categoryTitle = catalog.getName();
            if (categoryTitle == null) {
                categoryTitle = resourceManager.getString(R.string.sort_all_categories);
            }
        }
        // The view is refreshed first so the new title shows before loadGoods starts the new
        // request.
        updateView();
        loadGoods();
    }

    @Override
    public void onCancel() {
    }

    /**
     * Grid mode selects tab 1 and list mode selects tab 0, then the current goods and category
     * title are shown.
     */
    public final void updateView() {
        if (isGridView) {
            getViewState().showSelectedTab(1);
        } else {
            getViewState().showSelectedTab(0);
        }
        getViewState().showSaleList(goods);
        getViewState().showCatalog(categoryTitle);
    }

    public final void loadGoods() {
        pageIndex = 2;
        // Clears the subscriptions held by the base presenter before the new ones are added.
        disposables.clear();
        getViewState().showDischargePages();
        getViewState().showLoading(true);

        int sortType = 0;

        // Trace: grid mode sets filterSortType 1 and saleMode 0, so promo products load. The first
        // list load sets filterSortType 0 and saleMode 1. Later list loads keep the current
        // filterSortType, which may be 1 left over from grid mode or a value from
        // onFiltersApplied.
        if (isGridView) {
            filterSortType = 1;
            sortType = 0;
        } else {
            if (initialLoadCount == 0) {
                initialLoadCount += 1;
                filterSortType = 0;
            }
            sortType = 1;
        }
        saleMode = sortType;
        // The list request starts inside the city callback, so nothing loads until getCity emits.
        addDisposable(mainRepository
                .getCity()
                .subscribe(new GoodsLoader() {
                    @Override
                    public void accept(Object obj) {
                        City city = (City) obj;
                        io.reactivex.disposables.Disposable responseResult;
                        SaleListPresenter presenter;
                        // Sale mode 1 loads the sale list, any other value the promo products
                        if (saleMode != null && saleMode == 1) {
                            MainDataUseCase useCase = getMainRepository();
                            String cityId = String.valueOf(city.getId());
                            // The fields are read when the city arrives, not when loadGoods was
                            // called, so later changes made in between are picked up.
                            Integer catalogId = SaleListPresenter.this.catalogId;
                            Integer filterPage = SaleListPresenter.this.filterPage;
                            Integer filterDiscountType = SaleListPresenter.this.filterDiscountType;
                            Integer filterSortType = SaleListPresenter.this.filterSortType;
                            Integer saleMode = SaleListPresenter.this.saleMode;
                            Integer filterRegion = SaleListPresenter.this.filterRegion;
                            Objects.requireNonNull(useCase);
                            // The request runs on the io scheduler and its results arrive on the
                            // Android main thread.
                            io.reactivex.Flowable observable = useCase.remoteRepo.getGoods(
                                            cityId, catalogId, filterPage, null,
                                            filterDiscountType, filterSortType, saleMode,
                                            filterRegion, null, null, 15, 1)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                            // The consumers receive this loader and reach the presenter through
                            // its presenter field. The error consumer gets 0 in this branch and 1
                            // in the promo branch.
                            responseResult = observable.subscribe(new GoodsConsumer<>(this), new SaleListErrorConsumer<>(0, this));
                            presenter = SaleListPresenter.this;
                        } else {
                            MainDataUseCase useCase2 = getMainRepository();
                            String cityId2 = String.valueOf(city.getId());
                            io.reactivex.Flowable single = useCase2.getPromoProducts(cityId2, 1);
                            responseResult = single.subscribe(new PromoConsumer<>(this), new SaleListErrorConsumer<>(1, this));
                            presenter = SaleListPresenter.this;
                        }
                        // The inner subscription is tracked as well, so the next loadGoods clear
                        // covers it.
                        presenter.addDisposable(responseResult);
                    }
                }, this::handleError));
    }

    /**
     * Runs only for an authorized user. The city is flat-mapped into the cart request, the basket
     * is shown only when the response holds a cart, and errors go through onError.
     */
    public final void loadCart() {
        if (pref.isAuthorized()) {
            addDisposable(mainRepository
                    .getCity()
                    .flatMap(new io.reactivex.functions.Function() {
                        @Override
                        public Object apply(Object obj) {
                            City city = (City) obj;
                            return orderRepository.getCartProducts(String.valueOf(city.getId()));
                        }
                    })
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object response) {
                            Cart cart = ((CartResponse) response).getCart();
                            if (cart != null) {
                                getViewState().showBasket(cart);
                            }
                        }
                    }, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object throwable) {
                            Throwable it = (Throwable) throwable;
                            SaleListPresenter.this.onError(it);
                        }
                    }));
        }
    }

    /**
     * Runs only for an authorized user. If the city is null, String.valueOf on the null Integer
     * sends the text "null" as the city id. Errors from getCity go to handleError.
     */
    public final void loadFavorites() {
        if (pref.isAuthorized()) {
            addDisposable(mainRepository
                    .getCity()
                    .subscribe(new FavoriteGoodsLoader() {
                        @Override
                        public void accept(Object city) {
                            Integer cityId = (city != null) ? ((City) city).getId() : null;
                            addDisposable(searchRepository
                                    .getFavoriteProducts(String.valueOf(cityId))
                                    .subscribe(new AnalogsConsumer<>(this), new AnalogsErrorConsumer<>(this)));
                        }
                    }, this::handleError));
        }
    }

    /**
     * Needs no city. Categories are shown only when the catalog has a non-null list, and errors go
     * through onError.
     */
    public final void loadCategories() {
        addDisposable(searchRepository
                .getCatalog()
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object catalog) {
                        Catalog catalog1 = (Catalog) catalog;
                        List<Catalog> categories = catalog1.getCategories();
                        if (categories != null) {
                            getViewState().showCategories(categories);
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        Throwable it = (Throwable) throwable;
                        SaleListPresenter.this.onError(it);
                    }
                }));
    }

    /**
     * The city callback of loadGoods; the goods and promo consumers reach the presenter through it.
     */
    public abstract class GoodsLoader implements io.reactivex.functions.Consumer {
        public final SaleListPresenter presenter = SaleListPresenter.this;
    }

    /**
     * The city callback of loadFavorites; the favourites consumers reach the presenter through it.
     */
    public abstract class FavoriteGoodsLoader implements io.reactivex.functions.Consumer {
        public final SaleListPresenter presenter = SaleListPresenter.this;
    }

    public final MainDataUseCase getMainRepository() {
        return mainRepository;
    }

    @Override
    public void onFiltersApplied(int discountType, int page, int region, int sortType) {
        filterDiscountType = discountType;
        filterPage = page;
        filterRegion = region;
        filterSortType = sortType;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
        String str = errorResult.stringError;
        if (str == null || str.length() == 0) {
            if (errorResult.dataError != null) {
                SaleListView view = getViewState();
                DataError dataError = errorResult.dataError;
                view.showDialog(dataError);
            } else {
                if (errorResult.viewError != null) {
                    SaleListView view2 = getViewState();
                    ViewError viewError = errorResult.viewError;
                    String message = viewError.getMessage();
                    ViewError viewError2 = errorResult.viewError;
                    view2.showError(true, message, viewError2.getTimer());
                }
            }
        } else {
            String str2 = errorResult.stringError;
            String string = resourceManager.getString(R.string.error_no_internet_connection);
            // Matches the no-connection string by value. If the router is null, this error shows
            // nothing at all.
            if (kotlin.jvm.internal.Intrinsics.areEqual(str2, string)) {
                Router router = this.router;
                if (router != null) {
                    // Opens the no-connection screen using the router's default arguments
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                // Any other string error is shown as a plain message.
                SaleListView view3 = getViewState();
                String str4 = errorResult.stringError;
                view3.showMessage(str4);
            }
        }
    }
}
