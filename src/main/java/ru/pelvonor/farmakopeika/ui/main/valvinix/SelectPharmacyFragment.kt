/*
 * Shows pharmacies that offer purchase variants, both as a list and as clustered placemarks on a
 * Yandex map, and acts as the Moxy view for SelectPharmacyPresenter. The presenter pushes data
 * through setPharmacies, which refills the list adapter, rebuilds the placemark collection and the
 * placemark-to-variants map, and moves the camera to cover the results; onClusterAdded then reads
 * that same map to label clusters. Tapping a placemark fills the small variant list with that
 * placemark's variants. Loads are started in onResume, onRefresh and onFilterSelected, using the
 * selected filter's code or "where_can_make_order" when none is chosen. The lateinit map fields
 * are assigned in onActivityCreated, so they must be set up there before any setPharmacies call.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.hide
import app.common.view.setSubmitEnabled as setProgressVisible
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.BasketScreen
import app.navigation2.FilterOrderWithListenerScreen
import app.navigation2.CityListMainScreen as LocationsFlowScreen
import app.navigation2.NotationKeysScreen
import app.navigation2.PharmaciesCityListGoodScreen
import app.navigation2.SelectPharmacyScreen
import app.valvinix.pharmacy.CityChangeErrorHandler
import app.valvinix.pharmacy.CityChangeMapper
import app.valvinix.pharmacy.ErrorHandler
import app.valvinix.pharmacy.PharmacyLoadMapper
import app.valvinix.pharmacy.PharmacySelectionView
import app.navigation.BaseFragment
import app.location.foreground.LocationHelper
import app.map.ClusterMarkerImageProvider
import app.map.PlacemarkImageProvider
import app.ui.adapters.VariantAdapter
import app.valvinix.listeners.MapTapListener
import app.valvinix.listeners.VariantSelectListener as PharmacyDetailsListener
import app.valvinix.listeners.PharmacyFavoriteListener
import app.valvinix.listeners.PharmacyFavoriteToggle
import app.valvinix.listeners.PharmacySearchListener
import app.valvinix.listeners.PharmacyTabListener
import app.valvinix.listeners.LocationUpdateHandler as PositionCheckCallback
import app.valvinix.listeners.VariantPharmacySelect
import ui.variant.details.VariantFilter
import ui.variant.details.VariantItemBinder
import ui.variant.details.ViewGroupInflater
import app.payment.getLocalIpAddress
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer as adapterDelegate
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import kotlinx.android.synthetic.main.fragment_select_pharmacy.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Filter
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.domain.models.Variant
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the presenter's view contract, receives filter choices from FilterOrderFragment, and
 * builds cluster icons as the ClusterListener of its own placemark collection.
 */
class SelectPharmacyFragment :
    BaseFragment(),
    PharmacySelectionView,
    FilterOrderFragment.FilterListener,
    ClusterListener {

    @InjectPresenter
    lateinit var presenter: SelectPharmacyPresenter

    /**
     * Hands Moxy the instance already created in init, so the presenter comes from the app
     * component rather than from a Moxy factory.
     */
    @ProvidePresenter
    fun providePresenter(): SelectPharmacyPresenter = presenter

    override val layoutRes = R.layout.fragment_select_pharmacy

    /**
     * The key comes from a FragmentScreen built the same way as the keys compared in onAction, so
     * equal screens give equal keys.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = SelectPharmacyScreen.INSTANCE).screenKey

    private lateinit var map: Map

    /**
     * Wraps location requests for the position check button; its receiver is unregistered in
     * onPause.
     */
    private val dialogController = LocationHelper(this)

    private lateinit var clusterCollection: ClusterizedPlacemarkCollection

    private lateinit var inputListener: InputListener

    private lateinit var whitePlaceMark: PlacemarkImageProvider

    private lateinit var greyPlaceMark: PlacemarkImageProvider

    /**
     * Filled only by setPharmacies. Placemark taps and cluster icons look variants up here, so it
     * must stay in step with clusterCollection and is cleared together with it.
     */
    @JvmField val variantsByPlacemark = mutableMapOf<PlacemarkMapObject, List<Variant>>()

    private lateinit var pharmaciesAdapter: VariantAdapter

    /**
     * Lazy, so the adapter is built on first use after the fragment exists. It shows the variants
     * of one tapped placemark in rvSelectVariant, with favorite toggle and pharmacy select
     * callbacks bound to this fragment.
     */
    private val variantAdapter by lazy {
        ListDelegationAdapter<List<Any>>(
            adapterDelegate<Variant, Any>(
                R.layout.custom_dialog_pharmacy,
                VariantFilter.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                ViewGroupInflater.INSTANCE as (android.view.ViewGroup, Int) -> View,
                { VariantItemBinder(
                    PharmacyFavoriteToggle(this@SelectPharmacyFragment), VariantPharmacySelect(this@SelectPharmacyFragment)
                ).invoke(this) }
            )
        )
    }

    /**
     * Runs during construction, before onAttach, so presenter is already set when onAttach gives
     * it the router.
     */
    init {
        presenter = App.instance.appComponent.selectPharmacyPresenter()
    }

    private var bottomNavigation: AHBottomNavigation? = null

    private var selectedFilter: Filter? = null

    /**
     * Position checked in the filter screen, passed back to it so it can reopen with the same item
     * marked.
     */
    private var filterPosition: Int = 0

    /**
     * Set when the map screen is opened; once true, every onResume also calls onRefresh.
     */
    var mapOpened = false

    /**
     * Objects that are not placemarks are ignored, but the tap is still reported as handled by
     * returning true.
     */
    private val placemarkTapListener = MapObjectTapListener { mapObject, _ ->
        if (mapObject is PlacemarkMapObject) {
            rvSelectVariant.show()
            variantAdapter.items = variantsByPlacemark[mapObject]
            variantAdapter.notifyDataSetChanged()
        }
        return@MapObjectTapListener true
    }

    /**
     * In the error state the list, map, help button and variant popup are hidden and the message
     * with its retry timer is shown. The normal state only shows the list again and hides the
     * error layout; it does not reshow the map or the help button.
     */
    override fun setError(isError: Boolean, description: String?, date: String?) {
        if (isError) {
            rvPharmacies.hide()
            mapView.hide()
            btnHelp.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(description, date, layoutError.findViewById<Button>(R.id.btnRepeat))
            rvSelectVariant.hide()
        } else {
            rvPharmacies.show()
            layoutError.hide()
        }
    }

    /**
     * Order of work: refill the list, mark favorites, rebuild placemarks grouped by coordinates,
     * then fit the camera. A pharmacy with only one of its coordinates still widens the bounds on
     * the axis it has, but gets no placemark.
     */
    override fun setPharmacies(
        orders: List<Variant>,
        favoriteList: List<Pharmacy>
    ) {
        pharmaciesAdapter.variants.clear()
        pharmaciesAdapter.variants.addAll(orders)
        pharmaciesAdapter.notifyDataSetChanged()
        pharmaciesAdapter.selectedPharmacies = favoriteList.toMutableList()

        // A variant's pharmacy is flagged favorite when it equals an entry in favoriteList, and
        // only those rows are redrawn.
        for (i in 0 until pharmaciesAdapter.variants.size) {
            if (favoriteList.contains(pharmaciesAdapter.variants[i].pharmacy)) {
                pharmaciesAdapter.variants[i].pharmacy?.isFavorite = true
                pharmaciesAdapter.notifyItemChanged(i)
            }
        }

        clusterCollection.clear()
        variantsByPlacemark.clear()
        // variants of pharmacies at the same coordinates share one placemark
        val variantsByPoint = HashMap<Pair<Double, Double>, MutableList<Variant>>(orders.size)
        // Bounds start at infinities so the first coordinate seen sets both min and max; for
        // example, latitudes 55.7 and 55.9 give minLatitude 55.7 and maxLatitude 55.9.
        var minLatitude = Double.POSITIVE_INFINITY
        var maxLongitude = Double.NEGATIVE_INFINITY
        var maxLatitude = Double.NEGATIVE_INFINITY
        var minLongitude = Double.POSITIVE_INFINITY
        orders.forEach { variant ->
            val pharmacy = variant.pharmacy
            if (pharmacy != null) {
                pharmacy.latitude?.let { latitude ->
                    maxLatitude = max(maxLatitude, latitude.toDouble())
                    minLatitude = min(minLatitude, latitude.toDouble())
                }
                pharmacy.longitude?.let { longitude ->
                    maxLongitude = max(maxLongitude, longitude.toDouble())
                    minLongitude = min(minLongitude, longitude.toDouble())
                }
                if (pharmacy.latitude != null && pharmacy.longitude != null) {
                    val point = Pair(pharmacy.latitude!!, pharmacy.longitude!!)
                    // Variants whose pharmacy has exactly the same latitude and longitude pair end
                    // up in one list, and so under one placemark.
                    if (variantsByPoint.containsKey(point)) {
                        variantsByPoint[point]?.add(variant)
                    } else {
                        variantsByPoint[point] = mutableListOf(variant)
                    }
                }
            }
        }
        variantsByPoint
            .forEach {
                // One variant with a false status is enough to make the whole placemark grey; it
                // is white only when every variant's status is true.
                val placeMark =
                    if (it.value.any { i ->
                            !Variant.getStatus(i)
                        }
                    ) {
                        greyPlaceMark
                    } else {
                        whitePlaceMark
                    }
                val mapObject = clusterCollection.addPlacemark(
                    Point(it.key.first, it.key.second),
                    placeMark,
                    IconStyle()
                )
                // The same listener instance serves every placemark and finds each placemark's
                // variants through variantsByPlacemark.
                mapObject.addTapListener(placemarkTapListener)
                variantsByPlacemark[mapObject] = it.value
            }
        // Any open variant popup is hidden because its placemark was just removed. With exactly
        // one placemark, its variants are loaded at once and shown if the map is visible, so no
        // tap is needed.
        rvSelectVariant.hide()
        if (variantsByPlacemark.size == 1) {
            variantAdapter.items = variantsByPlacemark.values.flatten()
            variantAdapter.notifyDataSetChanged()
            if (mapView.isVisible) {
                rvSelectVariant.show()
            }
        }
        val startLocation = Point(minLatitude, minLongitude)
        val endLocation = Point(maxLatitude, maxLongitude)
        // Asks MapKit for the camera position that fits the box from the minimum corner to the
        // maximum corner.
        val mapCenter = map.cameraPosition(
            BoundingBox(startLocation, endLocation)
        )
        // Clustering and the camera move happen only when the fit yields a real zoom and there is
        // data. clusterPlacemarks gets cluster radius 30 and minimum zoom 15. The zoom is lowered
        // by 0.8 to leave a margin, so a fitted 12.5 becomes 11.7; the target is kept, with
        // azimuth and tilt 0.
        if (!mapCenter.zoom.isNaN() && orders.isNotEmpty()) {
            clusterCollection.clusterPlacemarks(30.0, 15)
            val zoom: Float = mapCenter.zoom - 0.8F
            map.move(
                CameraPosition(
                    mapCenter.target, zoom, 0F, 0F
                )
            )
        }
    }

    /**
     * Counts variants, not placemarks. Two placemarks holding 2 and 3 variants, one of them with a
     * false status, give the label "5", size 5 and greyCount 1. A placemark missing from
     * variantsByPlacemark counts as 0.
     */
    override fun onClusterAdded(cluster: Cluster) {
        var greyCount = 0
        val size = cluster.placemarks.sumBy {
            variantsByPlacemark[it]?.forEach { variant ->
                if (!Variant.getStatus(variant)) {
                    greyCount++
                }
            }
            variantsByPlacemark[it]?.size ?: 0
        }
        cluster.appearance.setIcon(ClusterMarkerImageProvider(context, "$size", size, greyCount))
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * While loading, the progress bar replaces the whole content layout.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBar.show()
            layout.hide()
        } else {
            progressBar.hide()
            layout.show()
        }
    }

    /**
     * A cityNotFound of false shows the error with a handler that leaves the screen. True or null
     * instead starts a city reload when the local address string is not empty. Earlier city
     * subscriptions are cleared first so only one chain runs. The chain fetches the city, maps it
     * through CityChangeMapper and then PharmacyLoadMapper, and reports results and errors to the
     * presenter's handlers.
     */
    override fun showDialog(dataError: DataError) {
        if (dataError.cityNotFound == false) {
            showError(dataError, this) {
                presenter.router?.exit()
            }
        } else {
            val phoneNumber = getLocalIpAddress()
            if (phoneNumber != "") {
                presenter.cityDisposables.clear()
                presenter.cityDisposables.add(
                    presenter.mainRepository.getCity()
                        .toFlowable()
                        .flatMap(CityChangeMapper<Any, Any>(presenter, phoneNumber) as io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<Any>>)
                        .flatMap(PharmacyLoadMapper<Any, Any>(presenter) as io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<Any>>)
                        .subscribe(
                            CityChangeErrorHandler<Any>(presenter),
                            ErrorHandler<Any>(presenter)
                        )
                )
            }
        }
    }

    /**
     * The title lives in the MainFlowFragment two levels up; if the grandparent is of another
     * type, nothing happens.
     */
    override fun setNameCity(name: String) {
        (this.parentFragment?.parentFragment as? MainFlowFragment)?.setNameCity(name)
    }

    override fun updateFragment() {
        onRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The bottom bar belongs to the activity, not to this fragment, so it is looked up there
        // and kept so onResume can show it again.
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)
        searchView.clearFocus()
        searchView.setHint(getString(R.string.hint_search_pharmacy_by_address))
        searchView.setOnQueryTextListener(PharmacySearchListener(this))

        rgPharmacy.setTitles(
            getString(R.string.radio_button_list),
            getString(R.string.radio_button_cart)
        )
        rgPharmacy.setOnClickListener(PharmacyTabListener(this))

        pharmaciesAdapter = VariantAdapter()
        rvPharmacies.layoutManager = LinearLayoutManager(context)
        rvPharmacies.setHasFixedSize(true)
        rvPharmacies.adapter = pharmaciesAdapter
        pharmaciesAdapter.pharmacyListener = PharmacyFavoriteListener(this)
        pharmaciesAdapter.variantSelectListener = PharmacyDetailsListener(this)

        rvSelectVariant.layoutManager = LinearLayoutManager(requireContext())
        rvSelectVariant.adapter = variantAdapter

        // MapKit is initialised before mapView.map is read. The collection registers this fragment
        // as its cluster listener, so onClusterAdded runs as clusters form.
        MapKitFactory.initialize(context)
        map = mapView.map
        clusterCollection = map.mapObjects.addClusterizedPlacemarkCollection(this)
        inputListener = MapTapListener(this)
        map.addInputListener(inputListener)
        // Applies one style, with hue, saturation and lightness stylers, to all map features.
        map.setMapStyle("[" +
                "  {" +
                "    \"featureType\" : \"all\"," +
                "    \"stylers\" : {" +
                "      \"hue\" : \"1\"," +
                "      \"saturation\" : \"-1\"," +
                "      \"lightness\" : \"0\"" +
                "    }" +
                "  }" +
                "]")
        whitePlaceMark = PlacemarkImageProvider(
            requireContext(),
            PlacemarkImageProvider.PlacemarkColor.WHITE
        )
        greyPlaceMark = PlacemarkImageProvider(requireContext(), PlacemarkImageProvider.PlacemarkColor.GREY)
        // The filter screen gets this fragment as its listener, the current position and the
        // presenter's meta, and reports back through onFilterSelected.
        btnFilter.setOnClickListener {
            presenter.router?.navigateTo(
                FragmentScreen(null, fragmentCreator = FilterOrderWithListenerScreen(this, filterPosition, presenter.meta))
            )
        }
        btnMap.setOnClickListener {
            mapOpened = true
            presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = PharmaciesCityListGoodScreen(true, false, null)))
        }
        btnHelp.setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = NotationKeysScreen.INSTANCE))
        }
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            onRefresh()
        }
        btnCheckPosition.setOnClickListener {
            dialogController.requestLocation(PositionCheckCallback(this) as (LocationHelper.LocationData) -> Unit)
        }
    }

    /**
     * The router is handed to the presenter here because the presenter is created before the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = this.router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed with the fragment, not its view, so they survive view
        // recreation. They are the base presenter's (the subclass's field of that name is private).
        (presenter as BasePresenter<*>).disposables.clear()
    }

    /**
     * Adapters are detached so the recycler views do not keep them after the view is gone; the
     * adapter objects themselves stay as fragment fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rvPharmacies.adapter = null
        rvSelectVariant.adapter = null
    }

    /**
     * Both lists are reloaded on every resume. The error listener's progress indicator is switched
     * off and the screen title is passed along with it.
     */
    override fun onResume() {
        super.onResume()
        errorListener?.setProgressVisible(false, getString(R.string.title_select_pharmacy))
        presenter.loadPharmacies(selectedFilter?.code ?: "where_can_make_order")
        presenter.loadPurchaseVariants(selectedFilter?.code ?: "where_can_make_order")
        if (bottomNavigation?.visibility == View.GONE) {
            bottomNavigation?.show()
        }
        if (mapOpened) {
            onRefresh()
        }
    }

    /**
     * Leaves this screen when the action belongs to the basket screen, compared by screen key.
     */
    override fun onAction(screen: FragmentScreen) {
        if (screen.screenKey == FragmentScreen(null, fragmentCreator = BasketScreen.instance).screenKey) {
            presenter.router?.exit()
        }
    }

    override fun onPause() {
        super.onPause()
        dialogController.unregisterReceiver()
    }

    /**
     * MapView and MapKit must be started and stopped together with the fragment, paired here in
     * onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    fun navigateBack() {
        presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = LocationsFlowScreen(true)))
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    /**
     * A new filter reloads only the purchase variants. The chosen filter is stored so that later
     * resumes and refreshes use its code.
     */
    override fun onFilterSelected(filter: Filter, positionCheck: Int) {
        selectedFilter = filter
        filterPosition = positionCheck
        presenter.loadPurchaseVariants(filter.code ?: "where_can_make_order")
    }

    /**
     * Reloads both variants and pharmacies with the current filter code. It is used by retry, by
     * updateFragment and by onResume after the map was opened.
     */
    override fun onRefresh() {
        val type = selectedFilter?.code ?: "where_can_make_order"
        presenter.loadPurchaseVariants(type)
        presenter.loadPharmacies(selectedFilter?.code ?: "where_can_make_order")
    }
}
