/*
 * Shows the pharmacies of the current city both as a scrolling list and as placemarks on a Yandex
 * map, and keeps the two in step as favourites change. The Moxy presenter drives the fragment
 * through the CityPharmaciesView callbacks: onActivityCreated wires the views and starts loading,
 * and setPharmacies then fills the list adapter, rebuilds the map placemarks and fits the camera.
 * Pharmacies at identical coordinates share one placemark, and placemarkPharmacies maps each
 * placemark to its group. The tap listener, add/delete callbacks and the single-point panel all
 * read that map. MapKit is started and stopped in step with the fragment's onStart and onStop.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.main.pharmacies.listeners.FavoriteToggleAction
import app.ui.main.pharmacies.listeners.MapLocationHandler
import app.ui.main.pharmacies.listeners.MapTapListener
import app.ui.main.pharmacies.listeners.ModeSwitchListener
import app.ui.main.pharmacies.listeners.PharmaciesIdListener
import app.ui.main.pharmacies.listeners.PharmacyActionListener
import app.ui.main.pharmacies.listeners.SearchQueryListener
import app.ui.adapters.PharmacyAdapter3
import app.pharmacy.details.FavoriteSetup
import app.pharmacy.details.PharmacyFilter
import app.pharmacy.details.PharmacyItemInflater
import app.navigation.BaseFragment
import app.map.PlacemarkImageProvider
import app.map.TextMarkerImageProvider
import app.location.foreground.LocationHelper
import app.payment.getLocalIpAddress
import app.navigation2.PharmaciesCityListGoodScreen
import app.navigation2.PharmaciesScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.pharmacies.rx.CitiesPairFlatMapper
import app.pharmacies.rx.CityAuthFlatMapper
import app.pharmacies.rx.CityChangeConsumer
import app.pharmacies.rx.CityPharmaciesView
import app.pharmacies.rx.PharmacyErrorConsumer

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import android.view.ViewGroup

/**
 * Also acts as the ClusterListener of the clusterized placemark collection, so onClusterAdded
 * styles every cluster the map forms.
 */
class PharmaciesFragment : BaseFragment(), CityPharmaciesView, ClusterListener {
    /**
     * Moxy injects and manages this presenter; the init block below assigns an instance when the
     * fragment is constructed.
     */
    @InjectPresenter
    lateinit var presenter: PharmaciesPresenter

    init {
        App.instance.appComponent.navigationModule.let {
            presenter = PharmaciesPresenter()
        }
    }


    override val layoutRes: Int get() = R.layout.fragment_pharmacies
    /**
     * The key comes from a FragmentScreen built around PharmaciesScreen.INSTANCE, so it is tied to
     * that screen's navigation key.
     */
    override val screenName: String get() = FragmentScreen(null, fragmentCreator = PharmaciesScreen.INSTANCE).screenKey
    /**
     * Created in onActivityCreated; setPharmacies, addPharmacy and deletePharmacy touch it, so
     * they must not run before that.
     */
    private lateinit var pharmaciesAdapter: PharmacyAdapter3
    private var bottomNavigation: AHBottomNavigation? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Insertion-ordered map from each placemark to the pharmacies at its exact coordinates. Each
     * list holds at least one pharmacy, and its first element is what selectedPharmacy is matched
     * against. The map is cleared and rebuilt on every setPharmacies call.
     */
    @JvmField val placemarkPharmacies = LinkedHashMap<PlacemarkMapObject, MutableList<Pharmacy>>()
    private lateinit var clusterCollection: ClusterizedPlacemarkCollection
    private lateinit var inputListener: InputListener
    private lateinit var whitePlaceMark: PlacemarkImageProvider
    /**
     * Set to the first pharmacy of the last tapped placemark; setPharmacies uses it to reopen the
     * same group after a reload.
     */
    @JvmField var selectedPharmacy: Pharmacy? = null
    private lateinit var map: Map

    /**
     * Adapter for the panel that lists the pharmacies under one placemark. It is built on first
     * use, and onActivityCreated attaches it. Its single delegate uses PharmacyFilter to accept
     * items, PharmacyItemInflater to create rows and FavoriteSetup with a FavoriteToggleAction
     * bound to this fragment to bind each row.
     */
    val onePointAdapter: ListDelegationAdapter<List<Any>> by lazy {
        ListDelegationAdapter(
            adapterDelegateLayoutContainer<Pharmacy, Any>(
                R.layout.item_one_point_pharmacy,
                PharmacyFilter.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                PharmacyItemInflater.INSTANCE as (ViewGroup, Int) -> View,
                FavoriteSetup(
                    FavoriteToggleAction(
                        this
                    )
                ) as AdapterDelegateLayoutContainerViewHolder<Pharmacy>.() -> Unit
            )
        )
    }

    /**
     * Attached to every placemark made in setPharmacies. A tap looks up the placemark's group,
     * remembers its first pharmacy as the selection and shows the group in the one-point panel.
     */
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        if (mapObject is PlacemarkMapObject) {
            placemarkPharmacies[mapObject]?.let { listPharmacy ->
                selectedPharmacy = listPharmacy.first()
                onePointAdapter.setItems(listPharmacy)
                onePointAdapter.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).show()
            }
        }
        // Returning true marks the tap as handled by this placemark.
        true
    }

    /**
     * Rebuilds the whole list and map state from a fresh result. Pharmacies without both
     * coordinates still appear in the list but get no placemark and do not widen the camera
     * bounds.
     */
    override fun setPharmacies(pharmacies: MutableList<Pharmacy>, pharmaciesFavorite: MutableList<Pharmacy>) {
        pharmaciesAdapter.updatePharmacies(pharmacies)
        pharmaciesAdapter.updateSelectedPharmacies(pharmaciesFavorite)
        clusterCollection.clear()
        placemarkPharmacies.clear()
        // Pharmacies sharing the same coordinates are grouped under one placemark
        val placemarksByPoint = LinkedHashMap<Pair<Double, Double>, PlacemarkMapObject?>()

        // Start at the opposite infinities so that the first pharmacy with coordinates sets all
        // four bounds.
        var minLongitude = Double.POSITIVE_INFINITY
        var minLatitude = Double.POSITIVE_INFINITY
        var maxLongitude = Double.NEGATIVE_INFINITY
        var maxLatitude = Double.NEGATIVE_INFINITY
        for (pharmacy in pharmacies) {
            if(pharmacy.latitude != null && pharmacy.longitude != null) {
                maxLatitude = Math.max(maxLatitude, pharmacy.latitude ?: Double.NEGATIVE_INFINITY)
                minLatitude = Math.min(minLatitude, pharmacy.latitude ?: Double.POSITIVE_INFINITY)
                maxLongitude = Math.max(maxLongitude, pharmacy.longitude ?: Double.NEGATIVE_INFINITY)
                minLongitude = Math.min(minLongitude, pharmacy.longitude ?: Double.POSITIVE_INFINITY)


                // Exact coordinate pairs are the grouping key. For example, pharmacies at (55.7,
                // 37.6), (55.7, 37.6) and (55.8, 37.5) give two placemarks, the first holding two
                // pharmacies.
                val point = Pair(pharmacy.latitude!!, pharmacy.longitude!!)
                if(placemarksByPoint.containsKey(point))
                {
                    placemarksByPoint[point]?.let {
                        placemarkPharmacies[it]?.add(pharmacy)
                    }
                }
                else
                {
                    // New coordinates get one white placemark, registered both in
                    // placemarksByPoint for later matches and in placemarkPharmacies with a
                    // one-item group.
                    val placemark = clusterCollection.addPlacemark(Point(pharmacy.latitude!!, pharmacy.longitude!!), whitePlaceMark)
                    placemark.addTapListener(tapListener)
                    placemarksByPoint[point] = placemark
                    placemarkPharmacies[placemark] = mutableListOf(pharmacy)
                }
            }


        }
        // Merges placemarks within a radius of 30 into clusters at zooms below 15, after all
        // placemarks are added.
        clusterCollection.clusterPlacemarks(30.0, 15)

        // The box spans every pharmacy that has coordinates. In the example above it runs from
        // (55.7, 37.5) to (55.8, 37.6).
        val boundingBox = BoundingBox(Point(minLatitude, minLongitude), Point(maxLatitude, maxLongitude))
        val cameraPosition = map!!.cameraPosition(boundingBox)

        // Fit all pharmacies, slightly zoomed out
        if(!cameraPosition.zoom.isNaN() && pharmacies.isNotEmpty()) {
            map!!.move(
                CameraPosition(
                    cameraPosition.target,
                    cameraPosition.zoom - 0.8f,
                    0.0f,
                    0.0f
                )
            )
        }
        // With exactly one placemark on a visible map, its group is loaded into the panel without
        // changing the panel's visibility.
        if (placemarkPharmacies.size == 1 && requireView().findViewById<ScrollMapView>(R.id.mapView).isVisible) {
            onePointAdapter.setItems(placemarkPharmacies.values.first())
            onePointAdapter.notifyDataSetChanged()
        } else {
            // Otherwise the previous selection is restored by matching it against each group's
            // first pharmacy. The panel is hidden when no group matches or when the map is not
            // showing.
            var found = false
            for (placemark in placemarkPharmacies.values) {
                if(placemark.first() == selectedPharmacy) {
                    requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).show()
                    onePointAdapter.setItems(placemark)
                    onePointAdapter.notifyDataSetChanged()
                    found = true
                }
            }
            if(!found || !requireView().findViewById<ScrollMapView>(R.id.mapView).isVisible)
            {
                requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).hide()
            }
        }

    }
    override fun onSignUp() {
        presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    private val dialogHelper = LocationHelper(this)
    override fun showDialog(dataError: DataError, onCancelListener: (() -> Unit)?)
    {
        // Only an explicit false shows the error. True and null both take the branch that
        // re-resolves the city.
        if (dataError.cityNotFound == false) {
            showError(dataError, this, onCancelListener)
        } else {
            // The city is looked up again only when a local IP address is obtained.
            val address = getLocalIpAddress()
            if (address != "") {
                // Clearing first drops the presenter's running subscriptions, so this city → auth
                // → cities chain is the only one left.
                presenter.disposables.clear()
                presenter.disposables.add(
                    presenter.mainRepository.getCity().toFlowable()
                        .flatMap(CityAuthFlatMapper(presenter, address))
                        .flatMap(CitiesPairFlatMapper(presenter))
                        .subscribe(
                            CityChangeConsumer(presenter),
                            PharmacyErrorConsumer(presenter)
                        )
                )
            }
        }
    }
    override fun onGetCode() {
        presenter.router?.exit()
    }

    fun requirePresenter(): PharmaciesPresenter {
        return presenter
    }

    /**
     * The order matters: the map, cluster collection, placemark image and adapters must all exist
     * before presenter.loadPharmacies, because its results arrive in setPharmacies.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)

        requireView().findViewById<CustomSearchView>(R.id.searchView).clearFocus()

        requireView().findViewById<CustomSearchView>(R.id.searchView).setHint(getString(R.string.hint_search_pharmacy_by_address))
        requireView().findViewById<CustomSearchView>(R.id.searchView)
            .setOnQueryTextListener(SearchQueryListener(this))

        requireView().findViewById<DoubleRadioGroup>(R.id.rgPharmacy).setTitles(getString(R.string.radio_button_list), getString(R.string.radio_button_cart))
        // Toggles between list mode and map mode.
        requireView().findViewById<DoubleRadioGroup>(R.id.rgPharmacy).setOnClickListener(ModeSwitchListener(this))

        pharmaciesAdapter = PharmacyAdapter3(emptyList())
        requireView().findViewById<RecyclerView>(R.id.rvPharmacies).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvPharmacies).isNestedScrollingEnabled = false
        pharmaciesAdapter.idListener = PharmaciesIdListener(this)
        pharmaciesAdapter.favoriteListener = PharmacyActionListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvPharmacies).adapter = pharmaciesAdapter

        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).adapter = onePointAdapter

        // MapKit must be initialised before the map object is read from the map view on the next
        // lines.
        MapKitFactory.initialize(context)

        map = requireView().findViewById<ScrollMapView>(R.id.mapView).map
        // Passing this makes onClusterAdded receive every cluster the collection creates.
        clusterCollection = map.mapObjects.addClusterizedPlacemarkCollection(this)
        inputListener = MapTapListener(this)
        map.addInputListener(inputListener)

        // Applies one styler to every map feature type.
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
        whitePlaceMark = PlacemarkImageProvider(requireContext(), PlacemarkImageProvider.PlacemarkColor.WHITE)
        // The ClickListener codes are 0 for the city list screen, 1 for retry and 2 for a location
        // request.
        requireView().findViewById<Button>(R.id.btnMap).setOnClickListener(ClickListener(0,this))

        requireView().findViewById<View>(R.id.layoutError).findViewById<Button>(R.id.btnRepeat).setOnClickListener(ClickListener(1,this))

        requireView().findViewById<ImageButton>(R.id.btnCheckPosition).setOnClickListener(ClickListener(2, this))

        presenter.loadPharmacies()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter navigates with this fragment's router, so it is handed over before any
        // view callback can navigate.
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's subscriptions, including the chain started in showDialog.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_pharmacies_addresses))
        // Brings the bottom bar back if another screen removed it with GONE.
        if (bottomNavigation?.visibility == View.GONE) bottomNavigation?.isVisible = true
    }

    /**
     * Unless an error is showing, it returns to list mode. It always closes the one-point panel
     * before reloading, and setPharmacies later decides whether to reopen it.
     */
    override fun onRefresh() {
        if (requireView().findViewById<View>(R.id.layoutError).isVisible.not()) {
            requireView().findViewById<RecyclerView>(R.id.rvPharmacies).isVisible = true
            requireView().findViewById<ScrollMapView?>(R.id.mapView).isVisible = false
        }
        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).hide()
        presenter.loadPharmacies()
    }

    /**
     * The same refresh as deletePharmacy: if the map and panel are both visible, the panel reloads
     * every group that contains the pharmacy. The main list is then told that this pharmacy
     * changed.
     */
    override fun addPharmacy(pharmacy: Pharmacy) {
        if(requireView().findViewById<ScrollMapView>(R.id.mapView).visibility == View.VISIBLE &&
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).visibility == View.VISIBLE) {
            for (placemark in placemarkPharmacies.values) {
                if (placemark.contains(pharmacy)) {
                    onePointAdapter.setItems(placemark)
                    onePointAdapter.notifyDataSetChanged()
                }
            }
        }
        pharmaciesAdapter.notifyPharmacyChanged(pharmacy)
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * In error mode the list, map and one-point panel are hidden. The message and optional timer
     * text go to the error layout together with its retry button. Clearing the error shows only
     * the list, not the map.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            requireView().findViewById<RecyclerView>(R.id.rvPharmacies).hide()
            requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError).findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(
                    message,
                    timer,
                    requireView().findViewById<View>(R.id.layoutError).findViewById(R.id.btnRepeat)
                )
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).hide()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvPharmacies).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    /**
     * The list is hidden while loading so that only the progress indicator shows.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<RecyclerView>(R.id.rvPharmacies).hide()
            requireView().findViewById<DottedProgress>(R.id.progressBar).show()
        } else {
            requireView().findViewById<DottedProgress>(R.id.progressBar).hide()
            requireView().findViewById<RecyclerView>(R.id.rvPharmacies).show()
        }
    }

    /**
     * The city name is passed up two fragment levels, and only if that ancestor is a
     * MainFlowFragment.
     */
    override fun setNameCity(name: String) {
        (parentFragment?.parentFragment as? MainFlowFragment)?.setNameCity(name)
    }

    override fun deletePharmacy(pharmacy: Pharmacy) {
        if(requireView().findViewById<ScrollMapView>(R.id.mapView).visibility == View.VISIBLE &&
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).visibility == View.VISIBLE
        ) {
            for (placemark in placemarkPharmacies.values) {
                if (placemark.contains(pharmacy)) {
                    onePointAdapter.setItems(placemark)
                    onePointAdapter.notifyDataSetChanged()
                }
            }
        }
        pharmaciesAdapter.notifyPharmacyChanged(pharmacy)
    }

    override fun updateFragment() {
        onRefresh()
    }

    /**
     * Hides the map and returns false, leaving the back press to be handled elsewhere.
     */
    override fun onBackPressed(): Boolean {
        requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
        return false
    }

    override fun onAction(screen: FragmentScreen) {}

    /**
     * The icon text is the number of placemarks in the cluster. A cluster of 7 placemarks shows
     * "7", even when one placemark groups several pharmacies.
     */
    override fun onClusterAdded(cluster: Cluster) {
        cluster.appearance.setIcon(TextMarkerImageProvider(cluster.size.toString(), context))
    }


    /**
     * The target is cast to PharmaciesFragment on every click, so it must be that fragment.
     */
    class ClickListener(val action: Int, val target: Any): View.OnClickListener {
        override fun onClick(v: View?) {
             when (action) {
                 0 -> {((target) as PharmaciesFragment).presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = PharmaciesCityListGoodScreen(true, false, null)))}
                 1 -> {((target) as PharmaciesFragment).onRefresh()}
                 2 -> {((target) as PharmaciesFragment).dialogHelper.requestLocation(MapLocationHandler(target) as (LocationHelper.LocationData) -> Unit)}
             }
        }
    }

    /**
     * The map view and MapKit are started after the fragment starts and stopped before it stops,
     * as MapKit requires for both.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * Unregisters the LocationHelper receiver each time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        dialogHelper.unregisterReceiver()
    }
}
