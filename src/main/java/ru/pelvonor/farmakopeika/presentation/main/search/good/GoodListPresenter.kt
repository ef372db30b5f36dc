/*
 * Drives the product list screen: it searches goods for a text query, loads a catalog or barcode
 * list, and serves search suggestions and history while the user types. The constructor builds a
 * CatalogFilter from its arguments, listens on the EventBus for replacement filters, and then
 * picks a first load in loadInitial. The loads here start from mainRepository.getCity() and
 * continue in searchRepository, orderRepository or paging consumers that hold this presenter.
 * Results go to the Moxy viewState, and the composites owned here are cleared in onDestroy.
 * updateQuery only stores a new query and filter; loadGoods is what then runs the search.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good

import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.location.foreground.StringResolver
import app.common.view.setActiveDefault
import app.common.view.setBlockedState
import app.prefs.AppPrefs
import app.network.ErrorMapper
import app.cart.repository.CartUseCase
import app.cart.repository.CombinedRepository
import app.cart.repository.MainDataUseCase
import app.navigation2.AnalogsProductScreen
import app.navigation2.CatalogFilterEvent
import app.navigation2.DefaultScreen
import app.navigation2.EventBus
import app.navigation2.BelbeTecDetailScreen
import app.navigation2.PlaceholderScreen
import app.navigation2.PromotionInfoFactory
import app.goods.list.CityChangeHandler
import app.goods.list.GoodListPagingConsumer
import app.goods.list.GoodListPagingErrorConsumer
import app.goods.list.GoodListCityConsumer
import app.goods.list.GoodListSuggestionsErrorConsumer
import app.goods.list.GoodListSearchErrorConsumer
import app.goods.list.GoodListView
import app.goods.list.GoodSuggestionsHandler
import app.goods.list.SearchTapsConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.Locale
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter

class GoodListPresenter(query: String, availability: String?, withoutRecipeFlag: Int, minPrice: Int?, maxPrice: Int?, discountFlag: Int, pharmacyIds: ArrayList<Int>?, catalogId: Int?, barcode: String) : BasePresenter<GoodListView>() {
    @JvmField var pageNumber: Int = 0
    lateinit var searchQuery: String
    private val availability: String?
    var withoutRecipeFlag: Int
    private val minPrice: Int?
    private val maxPrice: Int?
    var discountFlag: Int
    private val pharmacyIds: ArrayList<Int>?
    @JvmField val catalogId: Int?
    @JvmField val barcode: String
    /**
     * Read from AppPrefs on first access, so the first searchGoods, onSearchTextChanged or history
     * call loads the saved history; searchGoods writes the set back after each change.
     */
    val recentQueries: MutableSet<String> by lazy { pref.getHistoryGoods() }
    private val disposables = CompositeDisposable()
    @JvmField val searchDisposables = CompositeDisposable()
    /**
     * Page loads of the current list; cleared whenever a fresh first page is requested.
     */
    @JvmField val loadDisposables = CompositeDisposable()
    /**
     * Set to 2 by each first-page request in searchGoods and loadInitial.
     */
    @JvmField var loadState: Int = 2
    /**
     * True at start and after updateQuery, false once an EventBus filter replaces the current one;
     * an empty search result calls setActiveDefault only while it is false.
     */
    @JvmField var filterPending: Boolean = true

    /**
     * Rebuilt by updateQuery, replaced by filter events and passed to every searchProducts call;
     * searchGoods also stores the server's default price bounds in it.
     */
    @JvmField var catalogFilter: CatalogFilter
    @JvmField var goods: List<Good> = listOf()

    /**
     * Dependencies are injected first because loadInitial, called at the end of this block,
     * already uses the repositories and prefs.
     */
    init {
        App.instance.appComponent.apply {
            searchRepository = provideUserRepository()
            mainRepository = provideOrderUseCase()
            orderRepository = provideDeliveryUseCase()
            resourceManager = provideResourceManager()
            pref = provideLocalPrefs()
            errorHandler = provideNetworkRepository()
        }
        this.searchQuery = query
        this.availability = availability
        this.withoutRecipeFlag = withoutRecipeFlag
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.discountFlag = discountFlag
        this.pharmacyIds = pharmacyIds
        this.catalogId = catalogId
        this.barcode = barcode
        // Only meaningful limits are copied: minPrice 0 leaves productsMinPrice unset while 150
        // sets it, and maxPrice is skipped when it equals 1_000_000. Availability falls back to
        // "is_available", and each flag is on only when it equals 1.
        this.catalogFilter = CatalogFilter().run {
            if (minPrice != null && minPrice > 0)
                this.productsMinPrice = minPrice
            if (maxPrice != null && maxPrice != 1_000_000)
                this.productsMaxPrice = maxPrice
            if (pharmacyIds != null)
                // Pharmacies are known here only by id; every other constructor field is null or
                // false.
                this.pharmacies = pharmacyIds.map { Pharmacy(it, null, null, null, null, null, null, null, null, null, null, false) }.toMutableList()
            this.availability = availability ?: "is_available"
            this.isWithoutRecipeChecked = withoutRecipeFlag == 1
            this.isDiscountChecked = discountFlag == 1
            this
        }
        goods = listOf()

        // A filter event replaces the filter only when it differs, so an equal filter sent again
        // leaves filterPending unchanged; an error on the stream resets the filter to a blank
        // CatalogFilter.
        disposables.add(EventBus.INSTANCE.observeEvents(CatalogFilterEvent::class.java)
            .subscribe({ event ->
                if (this.catalogFilter != event.filter) {
                    this.catalogFilter = event.filter
                    this.filterPending = false
                }
            }, {
                this.catalogFilter = CatalogFilter()
            }))

        loadInitial()


    }

    /**
     * Maps the error once and reacts to the first matching case only. A message equal to the
     * no-internet string resource opens the placeholder screen instead of being shown. Any other
     * message is shown as text. Otherwise a data error opens a dialog, and then a view error is
     * shown with its message and timer. When none of these is set, nothing happens beyond the base
     * call.
     */
    override fun checkThrowable(throwable: Throwable) {
        super.checkThrowable(throwable)
        errorHandler.toErrorResult(throwable).apply {
            when {
                !stringError.isNullOrEmpty() && stringError == resourceManager.getString(R.string.error_no_internet_connection) -> router?.navigateTo(
                    FragmentScreen(fragmentCreator = PlaceholderScreen.INSTANCE))
                !stringError.isNullOrEmpty() -> stringError?.let { viewState.showMessage(it) }
                dataError != null -> dataError?.let { viewState.showDialog(it) }
                viewError != null -> viewError?.let { viewState.showError(true, it.message, it.timer) }
            }
        }
    }

/**
 * Runs only for an authorized user. It resolves the city, then requests favorite products for that
 * city's id. Paging results and errors go to consumers that reach this presenter through Pager,
 * and both subscriptions are registered with addDisposable.
 */
fun loadFavorites() {
    if (pref.isAuthorized())
        mainRepository.getCity()
                .subscribe({ city ->
                    val cityId = city?.id
                    searchRepository.getFavoriteProducts(cityId.toString())
                            .subscribe(GoodListPagingConsumer<Any>(Pager(this)), GoodListPagingErrorConsumer<Any>(Pager(this)))
                            .also { addDisposable(it) }
                }, { checkThrowable(it) })
                .also { addDisposable(it) }
}

/**
 * Chooses one start-up load by priority: a non-empty query wins over catalogId, which wins over
 * barcode, and with none of them nothing loads. For example, an empty query with catalogId 7 and
 * barcode "123" takes the catalog branch.
 */
fun loadInitial() {
    when {
        searchQuery.isNotEmpty() -> searchGoods()
        catalogId != null -> {
            loadDisposables.clear()
            loadState = 2
            viewState.setLoading(true)
            mainRepository.getCity().subscribe(CityChangeHandler<Any>(this)) { checkThrowable(it) }
                    .also { addDisposable(it) }
        }
        barcode.isNotEmpty() -> {
            viewState.setLoading(true)
            loadState = 2
            viewState.resetList()
            mainRepository.getCity().subscribe(GoodListCityConsumer<Any>(this)) { checkThrowable(it) }
                    .also { addDisposable(it) }
        }
        else -> {
        }
    }
}

fun openAnalogs(good: Good, catalogName: String) {
    router?.navigateTo(FragmentScreen(fragmentCreator = AnalogsProductScreen(good, catalogName)))
}

/**
 * A null productId navigates nowhere.
 */
fun openBelbeTec(productId: Int?, catalogName: String) {
    productId?.let { router?.navigateTo(FragmentScreen(fragmentCreator = BelbeTecDetailScreen(productId.toString(), catalogName))) }
}

fun openDefaultScreen() {
    router?.navigateTo(FragmentScreen(fragmentCreator = DefaultScreen.INSTANCE))
}

/**
 * Clears the three composites owned by this presenter.
 */
override fun onDestroy() {
    loadDisposables.clear()
    disposables.clear()
    searchDisposables.clear()
}

fun openPromotions(promo: List<Promotion>) {
    router?.navigateTo(FragmentScreen(fragmentCreator = PromotionInfoFactory(promo)))
}


/**
 * Runs the first page of a search. It saves the query to history, resets the list and load state,
 * and cancels held page loads. It then fetches page 1 with 12 products for the current city using
 * catalogFilter. When results arrive, it also requests suggestions for the same city.
 */
fun searchGoods() {
    recentQueries.add(this.searchQuery)
    // the search history holds a limited number of queries
    if (recentQueries.size > RECENT_QUERY_MAX_NUMBER) {
        // With the limit of 5, a sixth distinct query removes the set's first element; re-adding a
        // query already present does not grow the set, so nothing is removed.
        recentQueries.remove(recentQueries.first())
    }
    pref.setHistoryGoods(recentQueries)
    var cityId: String? = null
    viewState.setLoading(true)
    viewState.setRefreshing(false)
    // Page loads still held in loadDisposables are cancelled before the list is reset.
    loadDisposables.clear()
    loadState = 2
    viewState.resetList()
    mainRepository.getCity()
            .toFlowable()
            .flatMap {
                // The id is kept so the success handler can request suggestions for the same city
                // the products came from.
                cityId = it.id.toString()
                searchRepository.searchProducts(it.id.toString(), this.searchQuery, this.catalogFilter, 12, 1)
            }
            .subscribe(Consumer {
                if (cityId != null) {
                    cityId?.let {
                        searchRepository.getSearchSuggestions(it, searchQuery)
                                .subscribe(SearchTapsConsumer<Any>(SearchTapsOwner(this)), GoodListSuggestionsErrorConsumer<Any>(SuggestionsLoader(this)))
                                .also { disposable -> addDisposable(disposable) }
                    }
                }
                viewState.setLoading(false)
                viewState.setBlockedState(false)
                // The server's price range becomes the filter's defaults, which updateQuery later
                // compares against to decide which price limits to keep.
                it.meta?.let { meta ->
                    viewState.setLastPage(meta.lastPage)
                    meta.productsMinPrice?.let { price -> catalogFilter.productsDefaultMinPrice = price }
                    meta.productsMaxPrice?.let { price -> catalogFilter.productsDefaultMaxPrice = price }
                }
                it.data?.let { goods ->
                    when {
                        // An empty result still clears the shown list; setActiveDefault runs only
                        // when the filter came from a filter event.
                        goods.isEmpty() -> {
                            viewState.showProducts(emptyList())
                            if (!filterPending) viewState.setActiveDefault()
                        }
                        else -> {
                            viewState.setRefreshing(false)
                            val newGoods = ArrayList<Good>(goods.size + 1)
                            it.data?.let { found -> newGoods.addAll(found) }
                            viewState.showProducts(newGoods)
                        }
                    }
                }
            }, Consumer {
                // Loading is switched off before the error is mapped, so the indicator does not
                // stay after a failure.
                viewState.setLoading(false)
                checkThrowable(it)
            }).also { addDisposable(it) }
}

/**
 * Handles three cases by length. An empty query shows the whole history and clears taps and
 * filters. A query of 3 or more characters asks the server for suggestions in the current city. A
 * query of 1 or 2 characters filters the history locally, ignoring case, so "as" matches
 * "Aspirin".
 */
fun onSearchTextChanged(query: CharSequence?) {
    when {
        query.isNullOrEmpty() -> {
            viewState.showBrands(ArrayList(recentQueries))
            viewState.showTaps(arrayListOf())
            viewState.showFilters(arrayListOf())
        }
        query.length >= SEARCH_QUERY_MIN_LENGTH ->
            mainRepository.getCity()
                    .subscribe({ city ->
                        city.id?.let { id ->
                            searchRepository.getSearchSuggestions(id.toString(), query.toString())
                                    .subscribe(GoodSuggestionsHandler<SearchSuggestionsResponse>(GoodQueryFilter(this, query)), GoodListSearchErrorConsumer<Any>(GoodQueryFilter(this, query)))
                                    .also { addDisposable(it) }

                        }
                    }, { checkThrowable(it) })
                    .also { addDisposable(it) }
        // a short query only filters the local search history
        else -> viewState.showBrands(ArrayList(recentQueries.filter { question ->
            question.lowercase(Locale.getDefault()).contains(query.toString().lowercase(Locale.getDefault()))
        }))
    }
}
/**
 * Stores a new query and rebuilds the filter without searching. Setting filterPending again keeps
 * an empty result from calling setActiveDefault until another filter event arrives.
 */
fun updateQuery(query: String) {
    this.searchQuery = query
    val oldFilter = this.catalogFilter
    val newFilter = CatalogFilter().apply {
        this.pharmacies = oldFilter.pharmacies
        this.availability = oldFilter.availability
        this.isWithoutRecipeChecked = oldFilter.isWithoutRecipeChecked
        this.isDiscountChecked = oldFilter.isDiscountChecked

        // A price limit survives only if it differs from the server default: with a default
        // minimum of 100, a minimum of 100 is dropped while 150 is kept.
        if (oldFilter.productsMinPrice != oldFilter.productsDefaultMinPrice)
            this.productsMinPrice = oldFilter.productsMinPrice

        if (oldFilter.productsMaxPrice != oldFilter.productsDefaultMaxPrice)
            this.productsMaxPrice = oldFilter.productsMaxPrice
    }

    this.catalogFilter = newFilter
    this.filterPending = true

}

/**
 * Runs only for an authorized user: the city id selects the cart, and the view is updated only
 * when the response carries one.
 */
fun loadCart() {
    if (pref.isAuthorized())
        mainRepository.getCity()
                .flatMap {
                    orderRepository.getCartProducts(it.id.toString())
                }
                .subscribe({ response -> response.cart?.let { viewState.showCart(it) } }, { checkThrowable(it) })
                .also { addDisposable(it) }
}

/**
 * Runs the search for the query stored by updateQuery or searchQuery.
 */
fun loadGoods() {
    searchGoods()
}

/**
 * Returns the same set that searchGoods edits, not a copy, so callers see and change the live
 * history.
 */
fun history(): MutableSet<String> = recentQueries

fun openProduct(productId: Int?, catalogName: String) {
    openBelbeTec(productId, catalogName)
}

fun openGoodDetails(good: Good, catalogName: String) {
    openAnalogs(good, catalogName)
}

/**
 * The favourites request of loadFavorites: its consumers reach the presenter through it.
 */
class Pager(@JvmField val presenter: GoodListPresenter)

/**
 * The taps request of searchGoods.
 */
class SearchTapsOwner(@JvmField val presenter: GoodListPresenter)

/**
 * The error path of the taps request of searchGoods.
 */
class SuggestionsLoader(@JvmField val owner: GoodListPresenter)

/**
 * The suggestions request of onSearchTextChanged for the typed query.
 */
class GoodQueryFilter(@JvmField val presenter: GoodListPresenter, @JvmField val query: CharSequence?) {
    @JvmField val owner: GoodListPresenter = presenter
}

companion object {
    /**
     * Largest number of history queries kept; searchGoods trims the set when it grows past this.
     */
    private const val RECENT_QUERY_MAX_NUMBER = 5
    /**
     * Shortest typed query that triggers server suggestions in onSearchTextChanged.
     */
    private const val SEARCH_QUERY_MIN_LENGTH = 3
}

/**
 * Assigned in the constructor from App.instance.appComponent; reading one before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var searchRepository: CombinedRepository
lateinit var mainRepository: MainDataUseCase
lateinit var orderRepository: CartUseCase
lateinit var resourceManager: StringResolver
lateinit var pref: AppPrefs
lateinit var errorHandler: ErrorMapper
}
