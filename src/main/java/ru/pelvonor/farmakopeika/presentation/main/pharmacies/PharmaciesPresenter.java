/*
 * Loads every pharmacy of the current city, plus the user's favorites when authorized, and shows
 * both lists filtered by a search query on the address. loadPharmacies chains the city lookup, the
 * city's pharmacies and the favorites into one Flowable and stores the two lists. filterPharmacies
 * then sends the view both lists, filtered by searchQuery. addFavorite and removeFavorite change
 * the stored favorites list and notify the view one item at a time. handleError is shared by all
 * three requests and maps errors the same way as the order screen, minus the special 403 and
 * payment cases.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies;

import app.common.view.AppComponent;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.pharmacies.rx.CityPairMapper;
import app.pharmacies.rx.CityPharmaciesView;
import app.pharmacies.rx.PairResponseMapper;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableJust;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class PharmaciesPresenter extends BasePresenter<CityPharmaciesView> {

    public CombinedRepository searchRepository;
    public MainDataUseCase mainRepository;
    public UserSessionUseCase cityRepository;
    public AppPrefs pref;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    /**
     * Both lists start as empty immutable lists, so filtering works before any load. Changes
     * therefore always build a new copy instead of adding to the list in place.
     */
    public List<Pharmacy> pharmacies = Collections.emptyList();
    public List<Pharmacy> favoritePharmacies = Collections.emptyList();
    /**
     * Kept lowercase by setSearchQuery. The empty default matches every pharmacy whose address is
     * not null.
     */
    public String searchQuery = "";
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PharmaciesPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        searchRepository = appComponent.provideUserRepository();
        mainRepository = appComponent.provideOrderUseCase();
        cityRepository = appComponent.provideProductRepository();
        pref = appComponent.provideLocalPrefs();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }

    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);
        ErrorMapper.ErrorResult errorWrapper = errorHandler.toErrorResult(throwable);
        if (errorWrapper.stringError == null || errorWrapper.stringError.length() == 0) {
            if (errorWrapper.dataError != null) {
                getViewState().showDialog(errorWrapper.dataError, null);
            } else if (errorWrapper.viewError != null) {
                getViewState().setError(true, errorWrapper.viewError.getMessage(), errorWrapper.viewError.getTimer());
            }
        } else {
            if (errorWrapper.stringError.equals(resourceManager.getString(R.string.error_no_internet_connection))) {
                if (router != null) router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else {
                getViewState().showMessage(errorWrapper.stringError);
            }
        }
    }

    /**
     * CityPairMapper pairs the city with its pharmacies response, since the next stage reads the
     * city id from getFirst(). The following stage replaces that with a pair of the city's
     * response and the favorites response. So the subscriber always sees (all pharmacies,
     * favorites).
     */
    public final void loadPharmacies() {
        getViewState().setLoading(true);
        addDisposable(mainRepository
                .getCity()
                .toFlowable()
                .flatMap(city ->
                        searchRepository
                                .getCityPharmacies(String.valueOf(city.getId()))
                                .map(new CityPairMapper<>(city))
                )
                .flatMap(pair -> {
                    if (pref.isAuthorized()) {
                        return searchRepository
                                .getFavoritePharmacies(String.valueOf(pair.getFirst().getId()))
                                .map(new PairResponseMapper<>(pair));
                    } else {
                        // When the user is not authorized, no favorites request is made. An empty
                        // PharmaciesResponse takes its place, and a null list inside it becomes an
                        // empty list in the success handler.
                        PharmaciesResponse favoritePharmaciesResponse = new PharmaciesResponse();
                        // Flowable's buffer size, read as Flowable.just does
                        int bufferSize = io.reactivex.Flowable.bufferSize();
                        return new FlowableJust<>(new Pair<>(pair.getSecond(), favoritePharmaciesResponse));
                    }
                })
                .subscribe(
                        pair -> {
                            getViewState().setLoading(false);
                            getViewState().setError(false, null, null);
                            // Null lists from the server are turned into empty lists, so
                            // filterPharmacies can loop over them safely.
                            pharmacies = pair.getFirst().getPharmacies();
                            if (pharmacies == null) {
                                pharmacies = Collections.emptyList();
                            }
                            favoritePharmacies = pair.getSecond().getPharmacies();
                            if (favoritePharmacies == null) {
                                favoritePharmacies = Collections.emptyList();
                            }
                            // Filtering runs right away with the current query, so text typed
                            // before the data arrived still applies.
                            filterPharmacies();
                        },
                        it -> {
                            // Loading is switched off before handleError, so it is already off
                            // when a navigation or dialog appears.
                            getViewState().setLoading(false);
                            handleError(it);
                        }
                )
        );
    }

    /**
     * On success, the shared Pharmacy object is marked favorite, so the same instance in the
     * pharmacies list shows the flag too. The favorites list is copied before appending. Adding a
     * pharmacy that is already there adds a second entry. The view gets addPharmacy without the
     * search filter being applied again.
     */
    public final void addFavorite(final Pharmacy pharmacy) {
        final Disposable observer = searchRepository
                .addFavoritePharmacy(String.valueOf(pharmacy.getId()))
                .subscribe(() -> {
                            pharmacy.setFavorite(true);
                            final List<Pharmacy> addList = CollectionsKt.toMutableList(favoritePharmacies);
                            addList.add(pharmacy);
                            favoritePharmacies = addList;
                            getViewState().addPharmacy(pharmacy);
                        },
                        error -> handleError(error)
                );
        addDisposable(observer);
    }

    /**
     * remove(Object) uses equals and drops only the first match. If the pharmacy is not in the
     * favorites, the list is unchanged, but the view still receives deletePharmacy.
     */
    public final void removeFavorite(final Pharmacy pharmacy) {
        final Disposable observer = searchRepository
                .removeFavoritePharmacy(String.valueOf(pharmacy.getId()))
                .subscribe(() -> {
                            pharmacy.setFavorite(false);
                            final List<Pharmacy> addList = CollectionsKt.toMutableList(favoritePharmacies);
                            addList.remove(pharmacy);
                            favoritePharmacies = addList;
                            getViewState().deletePharmacy(pharmacy);
                        },
                        error -> handleError(error)
                );
        addDisposable(observer);
    }

    /**
     * Matching is a lowercase substring test on the address, and list order is kept. Example:
     * query "Len" is stored as "len", and address "ul. Lenina 5" becomes "ul. lenina 5", which
     * contains it and matches. Pharmacies with a null address are always left out.
     */
    public final void filterPharmacies() {
        List<Pharmacy> filteredPharmaciesList = new ArrayList<>();
        for (Pharmacy pharmacy : pharmacies) {
            if (pharmacy.getAddress() != null && pharmacy.getAddress().toLowerCase(Locale.ROOT)
                    .contains(searchQuery)) {
                filteredPharmaciesList.add(pharmacy);
            }
        }
        List<Pharmacy> filteredFavoritePharmaciesList = new ArrayList<>();
        for (Pharmacy favoritePharmacy : favoritePharmacies) {
            if (favoritePharmacy.getAddress() != null && favoritePharmacy.getAddress()
                    .toLowerCase(Locale.ROOT)
                    .contains(searchQuery)) {
                filteredFavoritePharmaciesList.add(favoritePharmacy);
            }
        }
        getViewState().setPharmacies(filteredPharmaciesList, filteredFavoritePharmaciesList);
    }

    /**
     * The query must not be null, since toLowerCase is called on it. Lowercasing here is what
     * keeps the match case-insensitive; writing searchQuery directly skips it.
     */
    public final void setSearchQuery(String query) {
        searchQuery = query.toLowerCase(Locale.ROOT);
        filterPharmacies();
    }

    public final StringResolver getResourceManager() {
        return resourceManager;
    }
}
