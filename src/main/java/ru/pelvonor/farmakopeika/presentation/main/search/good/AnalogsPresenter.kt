/*
 * Drives the analogs list for one product. On the first view attach it asks for the current city,
 * then for that city's analogs of the product, and passes the result to consumers that reach the
 * presenter through AnalogsOwner. Favorites and the cart load the same city-first way, only for
 * authorized users, and adding a good to the cart reports back through the view. Every
 * subscription goes through addDisposable, so all of them end in onDestroy. Failures in the cart
 * calls end in handleError, which picks one way to show the error.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good

import app.cart.repository.CartUseCase
import app.cart.repository.CombinedRepository
import app.cart.repository.MainDataUseCase
import app.common.view.AppComponent
import app.goods.list.AnalogsFailureHandler
import app.goods.list.AnalogsLoadedConsumer
import app.goods.list.AnalogsRequestErrorHandler
import app.goods.list.AnalogsResultConsumer
import app.goods.list.GoodListView2
import app.location.foreground.StringResolver
import app.navigation2.BelbeTecDetailScreen
import app.navigation2.DefaultScreen
import app.navigation2.PlaceholderScreen
import app.navigation2.PromotionInfoFactory
import app.network.ErrorMapper
import app.prefs.AppPrefs
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter

/**
 * Analogs screen presenter: the analogs of a product, the user's favorite goods (kept in
 * [analogs]) and the cart, for the product whose id it is created with.
 */
class AnalogsPresenter(private val productId: String) : BasePresenter<GoodListView2>() {

    /**
     * Each is set once in init from the app component, so all are ready before onFirstViewAttach
     * starts the first load.
     */
    lateinit var searchRepository: CombinedRepository
    lateinit var mainRepository: MainDataUseCase
    lateinit var orderRepository: CartUseCase
    lateinit var resourceManager: StringResolver
    lateinit var pref: AppPrefs
    lateinit var errorHandler: ErrorMapper

    /**
     * The favorite goods from the last load; the analogs rows are marked as favorite against it.
     */
    @JvmField
    var analogs: List<Good> = emptyList()

    /**
     * Holder of the presenter for the consumers of an analogs request.
     */
    class AnalogsOwner(@JvmField val presenter: AnalogsPresenter)

    /**
     * Holder of the presenter for the consumers of a favorites request.
     */
    class AnalogsResultOwner(@JvmField val presenter: AnalogsPresenter)

    /**
     * Runs in the constructor. The cast throws a ClassCastException if the app's component is not
     * an AppComponent.
     */
    init {
        (App.instance.appComponent as AppComponent).apply {
            searchRepository = provideUserRepository()
            mainRepository = provideOrderUseCase()
            orderRepository = provideDeliveryUseCase()
            resourceManager = provideResourceManager()
            pref = provideLocalPrefs()
            errorHandler = provideNetworkRepository()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAnalogs(productId)
    }

    fun loadAnalogs(productId: String) {
        // Turned on before any request starts; this method never turns it off itself.
        viewState.setLoading(true)
        val owner = AnalogsOwner(this)
        // The city's id goes as text with the product id; an id of 12 is sent as "12". Results
        // come back on the Android main thread for both consumers.
        mainRepository.getCity()
            .toFlowable()
            .flatMap { city -> searchRepository.remoteRepo.getAnalogsForProduct(city.id.toString(), productId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnalogsLoadedConsumer<Any>(owner), AnalogsRequestErrorHandler<Any>(owner))
            .also { addDisposable(it) }
    }

    fun loadFavorites() {
        // Guests have no favorites.
        if (pref.isAuthorized()) {
            val owner = AnalogsResultOwner(this)
            mainRepository.getCity()
                .toFlowable()
                .flatMap { city -> searchRepository.getFavoriteProducts(city.id.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnalogsResultConsumer<Any>(owner), AnalogsFailureHandler<Any>(owner))
                .also { addDisposable(it) }
        }
    }

    fun loadCart() {
        // Guests have no cart. A response without a cart leaves the view unchanged.
        if (pref.isAuthorized()) {
            mainRepository.getCity()
                .flatMap { orderRepository.getCartProducts(it.id.toString()) }
                .subscribe({ response -> response.cart?.let { viewState.setBasket(it) } }, { handleError(it) })
                .also { addDisposable(it) }
        }
    }

    fun addToCart(good: Good) {
        // Adds exactly one unit of the good.
        orderRepository.addGoodToCart(good, 1)
            .subscribe({
                pref.setBasketChanged(true)
                viewState.showMessage(resourceManager.getString(R.string.toast_good_added_in_basket))
                viewState.setGoodInBasket(good, true)
            }, {
                handleError(it)
                // After the error is handled, the row is set back to not in the cart.
                viewState.setGoodInBasket(good, false)
            })
            .also { addDisposable(it) }
    }

    fun openCatalog(productId: Int?, catalogName: String) {
        // A null productId does nothing; otherwise its text is passed with the catalog name, so 42
        // goes as "42". Navigation, here and below, is skipped while router is still null.
        productId?.let { router?.navigateTo(FragmentScreen(fragmentCreator = BelbeTecDetailScreen(it.toString(), catalogName))) }
    }

    fun openCart() {
        router?.navigateTo(FragmentScreen(fragmentCreator = DefaultScreen.INSTANCE))
    }

    fun openPromotions(products: List<Promotion>) {
        router?.navigateTo(FragmentScreen(fragmentCreator = PromotionInfoFactory(products)))
    }

    /**
     * Calls super first, so the base chain logs the throwable. It then maps the throwable and
     * shows it in one way only, with the cases tried in the order below.
     */
    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        errorHandler.toErrorResult(throwable).apply {
            when {
                // A message equal to the no-internet text opens the placeholder screen instead of
                // a message; any other non-empty message is shown as is.
                !stringError.isNullOrEmpty() && stringError == resourceManager.getString(R.string.error_no_internet_connection) ->
                    router?.navigateTo(FragmentScreen(fragmentCreator = PlaceholderScreen.INSTANCE))
                !stringError.isNullOrEmpty() -> viewState.showMessage(stringError)
                // Used only when there is no message. When none of the four cases matches, nothing
                // is shown beyond the log.
                dataError != null -> viewState.showDialog(dataError)
                viewError != null -> viewState.setError(true, viewError.message, viewError.timer)
            }
        }
    }
}
