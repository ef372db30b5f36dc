/*
 * Drives the pharmacy selection screen for an order. loadPurchaseVariants reads the current city,
 * fetches purchase variants for it and the filter code, and stores them in variants and meta.
 * filterVariants then narrows them by address against searchQuery and pushes the result to the
 * view together with pharmacies. Favorite add and remove calls, and the favorite pharmacies load,
 * also run as Rx subscriptions, and any failure goes through handleThrowable. Every dependency is
 * taken from the App component when the presenter is built, so App.instance must already be set up
 * by then.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy

import app.network.ErrorMapper
import app.cart.repository.CartUseCase
import app.cart.repository.CombinedRepository
import app.cart.repository.MainDataUseCase
import app.cart.repository.UserSessionUseCase
import app.common.view.setSelectedState
import app.navigation2.CreateOrderScreen2
import app.navigation2.PlaceholderScreen
import app.valvinix.pharmacy.PharmaciesHandler
import app.valvinix.pharmacy.PharmacyErrorHandler
import app.valvinix.pharmacy.PharmacySelectionView
import app.location.foreground.StringResolver
import java.util.ArrayList
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.`SelectPharmacyPresenter$LoadPharmaciesConsumer` as LoadPharmaciesConsumer
import java.util.Locale
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.domain.models.Variant
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsMeta
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter

class SelectPharmacyPresenter: BasePresenter<PharmacySelectionView>() {
    var variants: List<Variant> = emptyList()
    private lateinit var searchRepository: CombinedRepository
    private lateinit var orderRepository: CartUseCase
    lateinit var mainRepository: MainDataUseCase
    lateinit var authRepository: UserSessionUseCase
    private lateinit var errorHandler: ErrorMapper
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val cityDisposables = io.reactivex.disposables.CompositeDisposable()
    lateinit var resourceManager: StringResolver

    /**
     * The dependencies are fetched once, when the presenter is constructed, and are not replaced
     * afterwards.
     */
    init {
        val activity = App.instance
        val appComponent = activity.appComponent
        searchRepository = appComponent.provideUserRepository()
        orderRepository = appComponent.provideDeliveryUseCase()
        mainRepository = appComponent.provideOrderUseCase()
        authRepository = appComponent.provideProductRepository()
        errorHandler = appComponent.provideNetworkRepository()
        resourceManager = appComponent.provideResourceManager()
    }

    /**
     * Only one error display happens per throwable: a string error wins, then a data error dialog,
     * then an inline view error; if the mapped result has none of these, only the base handling
     * runs.
     */
    override fun handleThrowable(throwable: Throwable) {
        super.handleThrowable(throwable)
        val response = errorHandler.toErrorResult(throwable)

        if (!response.stringError.isNullOrEmpty()) {
            // The match is an exact text comparison with the no-internet resource string, so only
            // that exact text opens the placeholder screen instead of showing a message.
            if (response.stringError == resourceManager.getString(R.string.error_no_internet_connection)) {
                router?.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen(null, fragmentCreator = PlaceholderScreen.INSTANCE))
            } else {
                viewState.showMessage(response.stringError!!)
            }
            return
        }
        val error = response.dataError
        val viewError = response.viewError
        if (error != null) {
            viewState.showDialog(error)
        } else if (viewError != null) {
            viewState.setError(true, viewError.message, viewError.timer)
        }
    }

    var meta: PurchaseVariantsMeta? = null

    var pharmacies: List<Pharmacy> = emptyList()
    /**
     * Two chained loads: the city first, then the favorite pharmacies for that city's id. Both the
     * result handler and the error handler get a consumer holding this presenter and the filter
     * code. The outer subscription is kept in disposables and the inner one through addDisposable.
     */
    fun loadPharmacies(filterCode: String) {
        disposables.add(
                mainRepository.getCity()
                .subscribe({ city ->
                    addDisposable(
                        searchRepository.getFavoritePharmacies(city?.id.toString())
                                .subscribe(PharmaciesHandler<Any>(LoadPharmaciesConsumer(this, filterCode)), PharmacyErrorHandler<Any>(LoadPharmaciesConsumer(this, filterCode)))
                    )
                }) { error -> handleThrowable(error) }
        )
    }

    fun createOrder(pharmacyId: String) {
        router?.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen("createOrder", fragmentCreator = CreateOrderScreen2(pharmacyId)))
    }

    /**
     * Fire and forget: success is ignored and only failures reach handleThrowable.
     */
    fun addFavorite(pharmacyId: String) {
        val subscription = searchRepository.addFavoritePharmacy(pharmacyId)
                .subscribe({
                }) { error -> handleThrowable(error) }
        addDisposable(subscription)
    }

    fun removeFavorite(pharmacyId: String) {
        val subscription = searchRepository.removeFavoritePharmacy(pharmacyId)
                .subscribe({
                }) { error -> handleThrowable(error) }
        addDisposable(subscription)
    }

    var searchQuery: String = ""
    /**
     * The query is stored before filtering so that later refilters, such as after a reload, keep
     * applying it.
     */
    fun search(query: String) {
        searchQuery = query
        filterVariants()
    }
    /**
     * Matching is a case-insensitive substring test on the pharmacy address using Locale.ROOT. For
     * example, query "LENIN" keeps address "ul. Lenina 5". An empty query keeps every variant that
     * has an address, and variants with no pharmacy or no address are always dropped.
     */
    fun filterVariants() {
        val filteredVariants = ArrayList<Variant>()
        variants.forEach { variant ->
            if (variant.pharmacy?.address?.lowercase(Locale.ROOT)?.contains(searchQuery.lowercase(Locale.ROOT)) == true) {
                filteredVariants.add(variant)
            }
        }
        viewState.setPharmacies(filteredVariants, pharmacies)
    }

    /**
     * The loading indicator is turned on at subscribe and off in doFinally, so it clears on
     * success, on error and on disposal. On success, null entries are removed, meta is replaced,
     * and the list is refiltered with the current searchQuery before the selected state is reset.
     */
    fun loadPurchaseVariants(filterCode: String) {
        val subscription = mainRepository.getCity()
                .flatMap { city ->
                    orderRepository.remoteRepo.getPurchaseVariants(
                            city.id.toString(),
                            filterCode
                    )
                }
                .doOnSubscribe { viewState.setLoading(true) }
                .doFinally { viewState.setLoading(false) }
                .subscribe({ response ->
                    variants = response.variants.filterNotNull()
                    meta = response.meta
                    filterVariants()
                    setSelectedState(viewState, false)
                }) { error -> handleThrowable(error) }
        addDisposable(subscription)
    }

}

/**
 * What the pharmacies load hands its result and error handlers: the presenter and the filter code
 * the load was started with.
 */
class `SelectPharmacyPresenter$LoadPharmaciesConsumer`(@JvmField val `this$0`: SelectPharmacyPresenter, @JvmField val `$receiver`: String)
