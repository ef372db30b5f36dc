/*
 * Provides the city lookup and several remote feeds (news, promo products, bonus cards, card
 * conditions and app versions), each run on the io scheduler and delivered on the Android main
 * thread. getCity tries the locally stored cities first and asks the server for a city by the
 * device's IP address only when that fails. A city found that way first goes through syncCityData,
 * which clears and refills the local pharmacy store and saves the city before the city is emitted.
 * The last card number is read directly from the global preferences.
 */
package app.cart.repository;

import app.payment.PaymentUtilsKt;
import app.prefs.AppPrefs;
import app.data.remote.catalog.CityApi;
import app.data.remote.delivery.DeliveryLocationApi;
import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.CatalogApi;
import app.data.remote.api.MainApi;

import io.reactivex.Single;

import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.AppVersionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse;

public final class MainDataUseCase implements CityApi {
    public final MainApi remoteRepo;
    /**
     * The local store for cities and street names; getCity reads from it, while syncCityData and
     * PharmacySyncTask write to it.
     */
    public final DeliveryLocationApi localRepo;
    /**
     * The remote source of the pharmacies near a city, fetched during syncCityData.
     */
    public final CatalogApi searchRepositoryRemote;
    /**
     * The local pharmacy store that syncCityData clears and then refills.
     */
    public final PharmacyApi searchRepositoryLocal;
    /**
     * Gives getCity its IP-based city lookup.
     */
    public final UserSessionUseCase authRepository;
    public final AppPrefs pref;

    public MainDataUseCase(MainApi remoteRepo,
                           DeliveryLocationApi localRepo,
                           CatalogApi searchRepositoryRemote,
                           PharmacyApi searchRepositoryLocal,
                           UserSessionUseCase authRepository,
                           AppPrefs pref) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteRepo, "remoteRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRepositoryRemote, "searchRepositoryRemote");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRepositoryLocal, "searchRepositoryLocal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pref, "pref");
        this.remoteRepo = remoteRepo;
        this.localRepo = localRepo;
        this.searchRepositoryRemote = searchRepositoryRemote;
        this.searchRepositoryLocal = searchRepositoryLocal;
        this.authRepository = authRepository;
        this.pref = pref;
    }

    @Override
    public Single<City> getCity() {
        Single cities = this.localRepo.getCities();
        // Both streams are built at once, so getLocalIpAddress runs on every getCity call, even
        // when the IP fallback is never subscribed.
        io.reactivex.Flowable cityByIp = this.authRepository.getCityByIp(PaymentUtilsKt.getLocalIpAddress());
        // Take the first city found by IP, sync its data and emit it
        Single cityUpdate = cityByIp.firstOrError()
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        CityResponse response = (CityResponse) o;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "it");
                        City city = response.getCity();
                        Single result = null;
                        if (city != null) {
                            io.reactivex.Completable sync = MainDataUseCase.this.syncCityData(city);
                            // toSingleDefault emits the city only after syncCityData completes, so
                            // a failed sync fails the whole getCity with that error.
                            result = sync.toSingleDefault(city);
                        }
                        return result;
                    }
                });
        // requireNonNull throws NullPointerException at once if the local store returned no
        // Single.
        Objects.requireNonNull(cities);
        // Falls back to the IP lookup when the stored city fails
        Single result = cities.onErrorResumeNext(cityUpdate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "localRepo.getCity()\n    …dSchedulers.mainThread())");
        return result;
    }

    public io.reactivex.Flowable<ConditionResponse> getCardCondition() {
        io.reactivex.Flowable<ConditionResponse> result = remoteRepo.getCondition()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getCardCondit…dSchedulers.mainThread())");
        return result;
    }

    /**
     * The app versions the server reports, for the version gate at start.
     */
    public io.reactivex.Flowable<AppVersionsResponse> getAppVersion() {
        io.reactivex.Flowable<AppVersionsResponse> result = remoteRepo.getAppVersions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Reads last_card_number with a default of 0 and maps 0 to null: an absent key or a stored 0
     * gives null, and a stored 123456 gives 123456.
     */
    public Long getLastCardNumber() {
        return pref.getGlobalPrefs().getLong("last_card_number", 0L) != 0L ? Long.valueOf(pref.getGlobalPrefs().getLong("last_card_number", 0L)) : null;
    }

    /**
     * page and pageSize go to the API unchanged; no bounds are applied here.
     */
    public io.reactivex.Flowable<NewsResponse> getNewsList(int page, int pageSize) {
        io.reactivex.Flowable<NewsResponse> result = remoteRepo.getNewsPage(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getNewsList(l…dSchedulers.mainThread())");
        return result;
    }

    public io.reactivex.Flowable<PromoProductsResponse> getPromoProducts(String cityId, int page) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityId, "cityId");
        io.reactivex.Flowable<PromoProductsResponse> result = remoteRepo.getPromoProducts(cityId, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getPromoProdu…dSchedulers.mainThread())");
        return result;
    }

    public io.reactivex.Flowable<CardsResponse> getUserBonusCards() {
        io.reactivex.Flowable<CardsResponse> result = remoteRepo.getCards()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getUserBonusC…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Replaces the locally stored pharmacies with those near the given city and saves the city,
     * then finishes as one Completable once all three steps have produced their item.
     */
    public io.reactivex.Completable syncCityData(City city) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(city, "city");
        io.reactivex.Completable clearPharmacies = searchRepositoryLocal.clearPharmacies();
        Objects.requireNonNull(clearPharmacies);
        // toSingleDefault(Unit) turns each Completable into a one-item Flowable, because zip needs
        // an item from every source before it calls the combiner.
        io.reactivex.Flowable localClear = clearPharmacies.toSingleDefault(kotlin.Unit.INSTANCE).toFlowable();
        Integer id = city.getId();
        // A city without an id is requested as "0"; an id of 17 is sent as "17".
        io.reactivex.Flowable pharmaciesFlow = searchRepositoryRemote.getPharmaciesNearby(String.valueOf(id != null ? id.intValue() : 0));
        io.reactivex.Completable saveCity = this.localRepo.saveCity(city);
        Objects.requireNonNull(saveCity);
        io.reactivex.Flowable saveCityFlow = saveCity.toSingleDefault(kotlin.Unit.INSTANCE).toFlowable();
        // Runs at most once, after the clear, the fetch and the city save have each emitted; only
        // the middle value, the pharmacy response, is used.
        io.reactivex.functions.Function3 zipperFunction = new io.reactivex.functions.Function3() {
            @Override
            public Object apply(Object o1, Object o2, Object o3) {
                PharmaciesResponse response = (PharmaciesResponse) o2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o1, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o3, "<anonymous parameter 2>");
                List<Pharmacy> pharmacies = response.getPharmacies();
                // A null list, such as the one EmptyPharmaciesFallback builds, skips the save and
                // leaves the store cleared.
                if (pharmacies != null) {
                    // blockingAwait holds the combiner until the pharmacies are written, so the
                    // Completable cannot complete before the save is done; a save error is thrown
                    // from here and ends the zip with that error.
                    MainDataUseCase.this.searchRepositoryLocal.savePharmacies(pharmacies).blockingAwait();
                }
                return new Object();
            }

        };

        // ignoreElements drops the placeholder object and keeps only the completion, or the first
        // error from any source or from the combiner.
        io.reactivex.Completable result = io.reactivex.Flowable.zip(localClear, pharmaciesFlow, saveCityFlow, zipperFunction).ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "Flowable.zip(\n          …dSchedulers.mainThread())");
        return result;
    }
}
