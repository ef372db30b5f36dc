/*
 * Runs the screen where pharmacies are picked for the products filter. A single working list of
 * SelectablePharmacy entries is the shared state. setPharmacies seeds it with already chosen
 * pharmacies marked selected, and loadPharmacies then appends the current city's pharmacies whose
 * ids are not yet present. toggleSelection and resetSelectedPharmacy change flags, and the list is
 * re-sorted by PharmacyComparator after every change. The lowercase addressQuery set by
 * filterByAddress decides which entries the view is sent, while the list itself stays whole.
 * applyFilter posts the selected pharmacies on the event bus and leaves.
 */
package ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.navigation2.EventBus;
import app.navigation2.PharmaciesInFilterEvent;
import app.navigation2.PlaceholderScreen;
import ui.pharmacy.select.PharmacySelectionView;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FilterSelectPharmaciesPresenter extends BasePresenter<PharmacySelectionView> {

    public MainDataUseCase mainRepository;

    public ErrorMapper errorHandler;

    public CombinedRepository searchRepository;

    public StringResolver resourceManager;

    /**
     * Final and only ever mutated in place, so every method works on the same entries; it holds
     * selected and unselected items together, and each method that changes it re-sorts it before
     * the view is told.
     */
    public final List<SelectablePharmacy> pharmacies = new ArrayList<>();

    /**
     * Keeps selected entries first and then orders by address; the cast adapts the raw shared
     * comparator to the element type.
     */
    public final Comparator<SelectablePharmacy> sortComparator = (Comparator) PharmacyComparator.ORDER;

    /**
     * Lowercased search text that toggleSelection and filterByAddress use to decide what the view
     * is sent; an entry with a null address never passes.
     */
    public String addressQuery = "";


    public FilterSelectPharmaciesPresenter() {

        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();

        appComponent.provideContext();
        // All four dependencies are read from the application component when the presenter is
        // built, so the uninitialized-property checks in later methods only trip if a public field
        // is set to null afterwards.
        searchRepository = appComponent.provideUserRepository();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }


    /**
     * Picks one outcome from the mapped error. When stringError is null or empty, a dataError
     * opens a dialog; failing that, a viewError sets the error state with its message and timer;
     * with neither, nothing more is shown. A non-empty stringError equal to the localized
     * no-internet text opens the placeholder screen, and any other text is shown as a message.
     */
    @Override
    public void handleError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        super.handleError(th);

        ErrorMapper errorMapper = this.errorHandler;
        if (errorMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
        ErrorMapper.ErrorResult result = errorMapper.toErrorResult(th);
        // True when stringError is null or has length 0, which sends control to the dataError and
        // viewError branches.
        if ((result.stringError == null || result.stringError.length() == 0) ? ((Boolean) true) : ((Boolean) false)) {
            if (result.dataError != null) {
                PharmacySelectionView viewState = (PharmacySelectionView) getViewState();
                DataError dataError = result.dataError;
                Intrinsics.checkNotNull(dataError);
                viewState.showDialog(dataError);
            } else if (result.viewError != null) {
                PharmacySelectionView viewState2 = (PharmacySelectionView) getViewState();
                ViewError viewError = result.viewError;
                Intrinsics.checkNotNull(viewError);
                String message = viewError.getMessage();
                ViewError viewError2 = result.viewError;
                Intrinsics.checkNotNull(viewError2);
                viewState2.setError(true, message, viewError2.getTimer());
            }
        } else {
            StringResolver stringResolver = this.resourceManager;
            if (stringResolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            // The no-internet case is recognised only by exact text equality with the resource
            // string, so it depends on the mapper producing that very string.
            if (Intrinsics.areEqual(stringResolver.getString(ru.pelvonor.farmakopeika.R.string.error_no_internet_connection), result.stringError)) {
                Router router = this.router;
                // With no router attached the navigation is skipped and nothing is shown for this
                // error.
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                PharmacySelectionView viewState3 = (PharmacySelectionView) getViewState();
                String str = result.stringError;
                Intrinsics.checkNotNull(str);
                viewState3.showMessage(str);
            }
        }
    }


    /**
     * Finds the list entry with the same pharmacy id as the argument, so the caller may pass a
     * copy; if no id matches, nothing changes and the view is not told. Deselecting has no limit,
     * while selecting is refused once three entries are selected, and the view is then given the
     * adapter position for its error. Note that on selection the view receives the argument
     * itself, while on deselection it receives the list entry.
     */
    public final void toggleSelection(SelectablePharmacy selectablePharmacy, int position) {
        PharmacySelectionView viewState;
        Object obj;
        Object obj2;
        Intrinsics.checkNotNullParameter(selectablePharmacy, "selectablePharmacy");
        int i = 0;
        if (selectablePharmacy.getSelected()) {
            Iterator<SelectablePharmacy> iterator = this.pharmacies.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    obj2 = iterator.next();
                    if (Intrinsics.areEqual(selectablePharmacy.getPharmacy().getId(), ((SelectablePharmacy) obj2).getPharmacy().getId())) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            SelectablePharmacy selectablePharmacy2 = (SelectablePharmacy) obj2;
            if (selectablePharmacy2 == null) {
                return;
            }
            selectablePharmacy2.setSelected(false);
            // Re-sorting moves the now unselected entry out of the leading selected block to its
            // address position among the others.
            CollectionsKt.sortWith(this.pharmacies, this.sortComparator);
            viewState = (PharmacySelectionView) getViewState();
            List<SelectablePharmacy> list = this.pharmacies;
            // The view gets a filtered copy that matches the current addressQuery, so the visible
            // list keeps honouring an active search.
            ArrayList arrayList = new ArrayList();
            for (Object obj3 : list) {
                String address = ((SelectablePharmacy) obj3).getPharmacy().getAddress();
                if (address != null && address.toLowerCase(Locale.getDefault()).contains(this.addressQuery)) {
                    arrayList.add(obj3);
                }
            }
            viewState.removePharmacyFromSelected(selectablePharmacy2, arrayList);
        } else {
            Iterable iterable = this.pharmacies;
            // Counts the selected entries, and an empty list leaves the count at 0. Example: with
            // two selected, i is 2, 2 < 3 and the selection goes ahead; with three, the count
            // error is shown instead.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator2 = iterable.iterator();
                int i2 = 0;
                while (iterator2.hasNext()) {
                    // The negative test only catches int overflow of the running count.
                    if (((SelectablePharmacy) iterator2.next()).getSelected() && (i2 = i2 + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                i = i2;
            }
            // At most three pharmacies can be selected
            if (i < 3) {
                Iterator<SelectablePharmacy> iterator3 = this.pharmacies.iterator();
                while (true) {
                    if (iterator3.hasNext()) {
                        obj = iterator3.next();
                        if (Intrinsics.areEqual(selectablePharmacy.getPharmacy().getId(), ((SelectablePharmacy) obj).getPharmacy().getId())) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                SelectablePharmacy selectablePharmacy3 = (SelectablePharmacy) obj;
                if (selectablePharmacy3 == null) {
                    return;
                }
                selectablePharmacy3.setSelected(true);
                // Re-sorting moves the newly selected entry into the leading selected block,
                // ordered by address within it.
                CollectionsKt.sortWith(this.pharmacies, this.sortComparator);
                viewState = (PharmacySelectionView) getViewState();
                List<SelectablePharmacy> list2 = this.pharmacies;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj4 : list2) {
                    String address2 = ((SelectablePharmacy) obj4).getPharmacy().getAddress();
                    if (address2 != null && address2.toLowerCase(Locale.getDefault()).contains(this.addressQuery)) {
                        arrayList2.add(obj4);
                    }
                }
                viewState.addPharmacyToSelected(selectablePharmacy, arrayList2);
            } else {
                ((PharmacySelectionView) getViewState()).showSelectedCountError(position);
            }
        }
    }

    /**
     * Shows loading, reads the current city and then requests that city's pharmacies using the
     * city id as a string. Each fetched pharmacy whose id is not already in the list is appended
     * unselected, so entries seeded by setPharmacies keep their selected flag and a repeated load
     * adds no duplicates. The view then gets the whole sorted list, not one filtered by
     * addressQuery, plus the raw response as suggestions, and loading is hidden. On failure
     * loading is hidden first and the error goes to handleError. The subscription is kept in
     * disposables.
     */
    public final void loadPharmacies() {
        ((PharmacySelectionView) getViewState()).showLoading();
        MainDataUseCase mainDataUseCase = this.mainRepository;
        if (mainDataUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        this.disposables.add(mainDataUseCase.getCity().toFlowable().flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                City city = (City) obj;
                Intrinsics.checkNotNullParameter(city, "city");
                CombinedRepository combinedRepository = FilterSelectPharmaciesPresenter.this.searchRepository;
                if (combinedRepository != null) {
                    return combinedRepository.getCityPharmacies(String.valueOf(city.getId()));
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                throw null;
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                PharmaciesResponse pharmaciesResponse = (PharmaciesResponse) obj;

                // A null pharmacy list adds nothing, but the list is still sorted and sent and
                // loading is still hidden.
                List<Pharmacy> pharmacies = pharmaciesResponse.getPharmacies();
                if (pharmacies != null) {
                    for (Pharmacy pharmacy : pharmacies) {
                        Object obj2 = null;
                        // Linear search by id against the working list, which also holds entries
                        // appended earlier in this same loop, so an id repeated in the response is
                        // added once.
                        Iterator<SelectablePharmacy> iterator = FilterSelectPharmaciesPresenter.this.pharmacies.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (Intrinsics.areEqual(pharmacy.getId(), ((SelectablePharmacy) next).getPharmacy().getId())) {
                                obj2 = next;
                                break;
                            }
                        }
                        if (obj2 == null) {
                            FilterSelectPharmaciesPresenter.this.pharmacies.add(new SelectablePharmacy(pharmacy, false));
                        }
                    }
                }
                CollectionsKt.sortWith(FilterSelectPharmaciesPresenter.this.pharmacies, FilterSelectPharmaciesPresenter.this.sortComparator);
                ((PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState()).setPharmacies(FilterSelectPharmaciesPresenter.this.pharmacies);
                PharmacySelectionView viewState = (PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState();
                List<Pharmacy> pharmacies2 = pharmaciesResponse.getPharmacies();
                // Suggestions fall back to an empty list, so the view never receives null.
                if (pharmacies2 == null) {
                    pharmacies2 = (List) EmptyList.INSTANCE;
                }
                viewState.setPharmaciesSuggestions(pharmacies2);
                ((PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState()).hideLoading();
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                ((PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState()).hideLoading();
                FilterSelectPharmaciesPresenter filterSelectPharmaciesPresenter = FilterSelectPharmaciesPresenter.this;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                filterSelectPharmaciesPresenter.handleError(th);
            }
        }));
    }

    /**
     * Reads the saved address search history on the io scheduler and hands it to the view on the
     * main thread. Any failure is not reported and shows an empty history instead. The strings
     * come from the same local store that putRecentRequests writes to.
     */
    public final void loadLocalPharmacies() {
        MainDataUseCase mainDataUseCase = this.mainRepository;
        if (mainDataUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        Single requests = mainDataUseCase.localRepo.getStreetNames().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(requests, "localRepo.getPharmaciesR\u2026dSchedulers.mainThread())");
        this.disposables.add(requests.subscribe(new Consumer() {
                                           @Override
                                           public void accept(Object obj) {
                                               List<String> list = (List) obj;
                                               PharmacySelectionView viewState = (PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState();
                                               Intrinsics.checkNotNullExpressionValue(list, "it");
                                               viewState.setAddressRequestsHistory(list);
                                           }
                                       },
                new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable th = (Throwable) obj;
                        ((PharmacySelectionView) FilterSelectPharmaciesPresenter.this.getViewState()).setAddressRequestsHistory((List) EmptyList.INSTANCE);
                    }
                }));
    }

    /**
     * Lowercases the query with Locale.ROOT and stores it, so later toggles filter with the same
     * text, then sends the view a filtered copy of the list. Example: "Main" becomes "main", so an
     * entry at "Main St 5", lowercased to "main st 5", is kept, and an entry with a null address
     * is dropped.
     */
    public final void filterByAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
        String lowerCase = address.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        this.addressQuery = lowerCase;
        PharmacySelectionView viewState = (PharmacySelectionView) getViewState();
        List<SelectablePharmacy> list = this.pharmacies;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            String address2 = ((SelectablePharmacy) obj).getPharmacy().getAddress();
            if (address2 != null && address2.toLowerCase(Locale.getDefault()).contains(this.addressQuery)) {
                arrayList.add(obj);
            }
        }
        viewState.setPharmacies(arrayList);
    }

    /**
     * The pharmacies the filter already holds: they are shown selected.
     */
    public final void setPharmacies(List<Pharmacy> selected) {
        // Appends without checking ids and does not notify the view, so it must run before
        // loadPharmacies, which skips ids already present; a second call would add duplicates.
        for (Pharmacy pharmacy : selected) {
            this.pharmacies.add(new SelectablePharmacy(pharmacy, true));
        }
        CollectionsKt.sortWith(this.pharmacies, this.sortComparator);
    }

    /**
     * Posts the selected pharmacies to the products filter and leaves the screen.
     */
    public final void applyFilter() {
        // Collects in list order, which puts the selected entries in address order; the event is
        // posted before the router exits.
        ArrayList<Pharmacy> selected = new ArrayList<>();
        for (SelectablePharmacy pharmacy : this.pharmacies) {
            if (pharmacy.getSelected()) {
                selected.add(pharmacy.getPharmacy());
            }
        }
        EventBus.INSTANCE.postEvent(new PharmaciesInFilterEvent(selected));
        Router router = this.router;
        // With no router attached the event is still posted, but the screen stays open.
        if (router != null) {
            router.exit();
        }
    }

    /**
     * Stores the address search history; it is read back by loadLocalPharmacies.
     */
    public final void putRecentRequests(List<String> requests) {
        // Saves the requests on the io scheduler and forgets the result: errors are swallowed by
        // onErrorComplete and no disposable is kept. Unlike the other methods, it reads
        // mainRepository without a null check.
        this.mainRepository.localRepo.saveStreetNames(requests).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    /**
     * Clears the selection and shows the list again.
     */
    public final void resetSelectedPharmacy() {
        // Clears every flag, re-sorts, which leaves a pure address order, and then reapplies the
        // stored query through filterByAddress so the view gets the filtered list.
        for (SelectablePharmacy pharmacy : this.pharmacies) {
            pharmacy.setSelected(false);
        }
        CollectionsKt.sortWith(this.pharmacies, this.sortComparator);
        filterByAddress(this.addressQuery);
    }
}
