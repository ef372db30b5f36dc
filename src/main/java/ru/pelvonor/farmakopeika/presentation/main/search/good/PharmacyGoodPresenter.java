/*
 * Holds the pharmacies that stock one product and drives the pharmacy list screen. The list is
 * first copied from the good passed in, then replaced by loadPharmacies. loadPharmacies resolves a
 * city, fetches the product and the user's favorite pharmacies in parallel, and marks matching
 * entries as favorites. addFavorite and removeFavorite change the flag on the server, then
 * locally, and re-sort the shared list with PharmacyComparator. filterPharmacies shows a subset
 * without altering the list, and errors go through checkThrowable.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CombinedRepository;
import app.cart.repository.EmptyPharmaciesFallback;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.ProductWithFavoritesZipper;
import app.cart.repository.UserSessionUseCase;
import app.common.view.AppComponent;
import app.goods.list.PharmacyView;
import app.navigation2.PharmacyCardIdScreen;
import app.navigation2.PlaceholderScreen;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Определяет логику обработки запросов на фильтрацию аптек.
 */
public final class PharmacyGoodPresenter extends BasePresenter<PharmacyView> {
    /**
     * Working list shared by loading, filtering and the favorite actions; it is replaced on each
     * successful load and sorted in place after a favorite change.
     */
    public List<Pharmacy> pharmacies;
    public CombinedRepository searchRepository;
    public MainDataUseCase mainRepository;
    public UserSessionUseCase productRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public final String productId;
    /**
     * Orders favorites first, then by address; it is applied only when re-sorting after a favorite
     * change.
     */
    public final Comparator<Pharmacy> comparator;

    public PharmacyGoodPresenter(Good good) {
        super();
        this.pharmacies = new ArrayList<>();

        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.searchRepository = appComponent.provideUserRepository();
        this.mainRepository = appComponent.provideOrderUseCase();
        this.productRepository = appComponent.provideProductRepository();
        this.errorHandler = appComponent.provideNetworkRepository();
        appComponent.provideLocalPrefs();
        this.resourceManager = appComponent.provideResourceManager();

        // The list is copied, so re-sorting does not reorder the good's own list, though the
        // Pharmacy objects are shared. A null list leaves the empty list in place.
        List<Pharmacy> pharmacies = good.getPharmacies();
        if (pharmacies != null) {
            this.pharmacies = kotlin.collections.CollectionsKt.toMutableList(pharmacies);
        }

        Integer id = good.getId();
        // A good without an id yields the product id "0".
        productId = String.valueOf(id != null ? id.intValue() : 0);

        this.comparator = PharmacyComparator.INSTANCE;
    }

    /**
     * Обработчик ошибок.
     *
     * @param throwable ошибка.
     */
    @Override
    public void checkThrowable(Throwable throwable) {
        // Picks one outcome in the same order as BelbeTecPresenter.checkThrowable, except that the
        // inline error goes through showError.
        super.checkThrowable(throwable);
        ErrorMapper.ErrorResult result = this.errorHandler.toErrorResult(throwable);
        if (result.stringError == null || result.stringError.length() == 0) {
            if (result.dataError != null) {
                this.getViewState().showDialog(result.dataError);
            } else if (result.viewError != null) {
                this.getViewState().showError(
                        true,
                        result.viewError.getMessage(),
                        result.viewError.getTimer());
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(result.stringError,
                this.resourceManager.getString(R.string.error_no_internet_connection))) {

            if (this.router != null) {
                this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            }
        } else {
            this.getViewState().showMessage(result.stringError);
        }
    }

    /**
     * Opens the card of the pharmacy with this id; without a router nothing happens.
     */
    public final void openPharmacyScreen(int id) {
        if (this.router != null) {
            this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, new PharmacyCardIdScreen(id)));
        }
    }

    /**
     * Загружает список аптек с заданным фильтром.
     *
     * @param newCity город, по которому производится фильтрация аптек.
     *                Если не задан, то фильтрация производится по текущему городу пользователя.
     */
    public final void loadPharmacies(City newCity) {
        // Clears the inherited disposables before a new load; the new subscription is added back
        // at the end.
        this.disposables.clear();
        this.getViewState().setLoading(true);
        // A city passed in takes precedence; with null, the user's current city comes from
        // mainRepository.
        Single newCityToSingle = newCity != null ? Single.just(newCity) : null;
        io.reactivex.Flowable productFlow = (newCityToSingle != null ? newCityToSingle : this.mainRepository.getCity())
                .toFlowable()
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o1) {
                        City city = (City) o1;
                        CombinedRepository searchRepository = PharmacyGoodPresenter.this.searchRepository;
                        String cityId = String.valueOf(city.getId());
                        String productId = PharmacyGoodPresenter.this.productId;
                        io.reactivex.Flowable<ProductResponse> productSource = searchRepository.remoteRepo.getProduct(cityId, productId);
                        io.reactivex.Scheduler io = Schedulers.io();
                        // Failed favorite pharmacies fall back to EmptyPharmaciesFallback, so only
                        // a failed product request reaches the error consumer. zip pairs one
                        // product response with one favorites response.
                        io.reactivex.Flowable combinedFlow = Flowable.zip(productSource.subscribeOn(io),
                                searchRepository.getFavoritePharmacies(cityId).onErrorReturn(EmptyPharmaciesFallback.INSTANCE).subscribeOn(io),
                                ProductWithFavoritesZipper.INSTANCE)
                                .subscribeOn(io)
                                .observeOn(AndroidSchedulers.mainThread());
                        return combinedFlow;
                    }
                });
        Disposable disposable = productFlow.subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o1) {
                kotlin.Pair pair = (kotlin.Pair) o1;
                // The freshly fetched product's pharmacies become the new list; a missing product
                // or a missing list leaves an empty one.
                Good product = ((ProductResponse) pair.getFirst()).getProduct();
                List<Pharmacy> pharmaciesCached = product != null
                        ? product.getPharmacies()
                        : null;
                PharmacyGoodPresenter presenter = PharmacyGoodPresenter.this;
                if (pharmaciesCached != null) {
                    presenter.pharmacies = kotlin.collections.CollectionsKt.toMutableList(pharmaciesCached);
                } else {
                    presenter.pharmacies = (new ArrayList<>());
                }

                Iterable<Pharmacy> favoritePharmacies = ((PharmaciesResponse) pair.getSecond()).getPharmacies();
                if (favoritePharmacies != null) {
                    // For each favorite, a linear search finds the first pharmacy with an equal id
                    // (two null ids count as equal) and sets its flag. For example, list ids 3, 5,
                    // 8 and favorites 5, 9 mark only 5. Flags are only set here, never cleared,
                    // and the list is not sorted.
                    for (Pharmacy pharmacy : favoritePharmacies) {
                        Iterator<Pharmacy> iterator = PharmacyGoodPresenter.this.pharmacies.iterator();
                        Pharmacy pharmacy1;
                        do {
                            if (!iterator.hasNext()) {
                                pharmacy1 = null;
                                break;
                            }
                            pharmacy1 = iterator.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(pharmacy1.getId(), pharmacy.getId()));
                        Pharmacy pharmacy2 = pharmacy1;
                        if (pharmacy2 != null) {
                            pharmacy2.setFavorite(true);
                        }
                    }
                }

                PharmacyView view = PharmacyGoodPresenter.this.getViewState();
                // Shows the unfiltered list, then stops loading and clears any earlier inline
                // error.
                view.setPharmacies(presenter.pharmacies);
                view.setLoading(false);
                view.showError(false, null, null);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o1) {
                Throwable throwable = (Throwable) o1;
                // Loading is switched off before the error is mapped and shown.
                PharmacyGoodPresenter.this.getViewState().setLoading(false);
                PharmacyGoodPresenter presenter = PharmacyGoodPresenter.this;
                presenter.checkThrowable(throwable);
            }
        });

        this.addDisposable(disposable);
    }

    /**
     * The favorite flag changes only after the server confirms. On error it stays as it was, and
     * checkThrowable reports the failure.
     */
    public final void addFavorite(Pharmacy pharmacy) {
        Disposable disposable = this.searchRepository.addFavoritePharmacy(String.valueOf(pharmacy.getId()))
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        pharmacy.setFavorite(true);

                        // Re-sorting the whole list moves the pharmacy into the favorites block
                        // before that single item is refreshed in the view.
                        kotlin.collections.CollectionsKt.sortWith(PharmacyGoodPresenter.this.pharmacies, PharmacyGoodPresenter.this.comparator);

                        PharmacyGoodPresenter.this.getViewState().updatePharmacy(pharmacy);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o1) {
                        Throwable throwable = (Throwable) o1;
                        PharmacyGoodPresenter presenter = PharmacyGoodPresenter.this;
                        presenter.checkThrowable(throwable);
                    }
                });

        this.addDisposable(disposable);
    }

    public final StringResolver getResourceManager() {
        return this.resourceManager;
    }

    public final void filterPharmacies(String searchQuery) {
        Locale locale = Locale.ROOT;
        // Both the query and each address are lowered with Locale.ROOT, so the query "Main"
        // matches the address "12 main st". A null query throws, and an empty query keeps every
        // pharmacy that has an address. Pharmacies with a null address never match.
        String query = searchQuery.toLowerCase(locale);
        PharmacyView view = this.getViewState();
        ArrayList<Pharmacy> filtered = new ArrayList<>();
        for (Pharmacy pharmacy : this.pharmacies) {
            String address = pharmacy.getAddress();
            // Case-insensitive match of the address against the query
            if (address != null && kotlin.text.StringsKt.contains(address.toLowerCase(Locale.ROOT), query, false)) {
                filtered.add(pharmacy);
            }
        }
        // Only the view receives the filtered list; the pharmacies field keeps all its entries.
        view.setPharmacies(filtered);
    }

    /**
     * Mirrors addFavorite: the flag is cleared only on success, then the list is re-sorted so the
     * pharmacy leaves the favorites block.
     */
    public final void removeFavorite(Pharmacy pharmacy) {
        Disposable disposable = this.searchRepository.removeFavoritePharmacy(String.valueOf(pharmacy.getId()))
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        pharmacy.setFavorite(false);

                        kotlin.collections.CollectionsKt.sortWith(PharmacyGoodPresenter.this.pharmacies, PharmacyGoodPresenter.this.comparator);

                        PharmacyGoodPresenter.this.getViewState().updatePharmacy(pharmacy);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o1) {
                        Throwable throwable = (Throwable) o1;
                        PharmacyGoodPresenter presenter = PharmacyGoodPresenter.this;
                        presenter.checkThrowable(throwable);
                    }
                });

        this.addDisposable(disposable);
    }
}
