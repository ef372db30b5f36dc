/*
 * Lets the user pick pharmacies for a catalog filter, either from a checkbox list or from a MapKit
 * map, while an injected presenter loads the data and owns the selection. The presenter sends
 * results back through the view methods: setPharmacies rebuilds the header-grouped list and one
 * placemark per distinct coordinate pair, and addPharmacyToSelected and removePharmacyFromSelected
 * refresh the list and recolor the placemark they affect. Two maps link each pharmacy to its
 * placemark and each placemark to every pharmacy at its point, so a tap or a selection change can
 * reach its neighbours. onActivityCreated must finish before any presenter callback, because the
 * map, the adapters and the cluster collection are lateinit and are set there.
 */
package ru.pelvonor.farmakopeika.ui.main.filters

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation2.FilterSelectPharmaciesScreen2.INSTANCE as FilterSelectPharmaciesScreen
import ui.pharmacy.select.PharmacySelectionView
import app.navigation.BaseFragment
import app.navigation.view.DividerItemDecoration
import app.location.foreground.LocationHelper
import app.map.PlacemarkImageProvider
import app.map.TextMarkerImageProvider
import app.ui.pharmacies.BindPharmaciesStatus
import app.ui.pharmacies.CheckBoxClickBinder
import app.ui.pharmacies.InflateItemLayout
import app.ui.pharmacies.InflateSelectableItem
import app.ui.pharmacies.SelectablePharmacyPredicate
import app.ui.pharmacies.StringItemPredicate
import app.filters.pharmacies.list.PharmacyAdapter
import app.filters.pharmacies.list.SelectablePharmacyAdapter
import app.filters.pharmacies.MapInputListener
import app.filters.pharmacies.PharmacySearchListener
import app.filters.pharmacies.RadioGroupModeListener
import app.filters.pharmacies.SearchPharmacyListener
import app.filters.pharmacies.SelectLocationListener
import app.filters.pharmacies.SelectPharmacy
import app.common.view.dpToPx
import app.common.view.hide as gone
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show as visible
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer as DslListAdapterDelegate
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy
import ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter.FilterSelectPharmaciesPresenter
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject

import kotlinx.android.synthetic.main.fragment_filter_select_pharmacies.*
import kotlinx.android.synthetic.main.layout_error.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import javax.inject.Inject

class FilterSelectPharmaciesFragment : BaseFragment(), PharmacySelectionView, ClusterListener {

    override val layoutRes = R.layout.fragment_filter_select_pharmacies

    override val screenName: String = FragmentScreen(null, fragmentCreator = FilterSelectPharmaciesScreen).screenKey

    private lateinit var map: Map

    /**
     * Read from the "filter" argument in onActivityCreated; it stays null until then.
     */
    private var filter: CatalogFilter? = null

    /**
     * Kept in a field so the fragment holds a strong reference to the listener after registering
     * it with the map.
     */
    private lateinit var mapInputListener: InputListener

    /**
     * Each pharmacy that has both coordinates maps to the placemark at its point; several
     * pharmacies may share one placemark.
     */
    private val pharmacyPlacemarks = mutableMapOf<SelectablePharmacy, PlacemarkMapObject>()
    /**
     * Each placemark maps to every pharmacy at exactly its coordinates, in input order.
     * setPharmacies clears and rebuilds this map together with pharmacyPlacemarks, so the two
     * always describe the same placemarks.
     */
    private val placemarkPharmacies = mutableMapOf<PlacemarkMapObject, List<SelectablePharmacy>>()
    private lateinit var clusterCollection: ClusterizedPlacemarkCollection

    /**
     * Icon for points whose pharmacies are all unselected; bluePlaceMark marks a point with at
     * least one selected pharmacy.
     */
    private lateinit var grayPlaceMark: PlacemarkImageProvider
    private lateinit var bluePlaceMark: PlacemarkImageProvider

    /**
     * String items render as section headers and SelectablePharmacy items as checkbox rows. A
     * checkbox click passes the adapter position, headers included, to selectPharmacy.
     */
    private val adapter by lazy {
        ListDelegationAdapter<List<Any>>(
            DslListAdapterDelegate<String, Any>(
                R.layout.item_pharmacies_status_delegate,
                StringItemPredicate.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                InflateItemLayout.INSTANCE as (ViewGroup, Int) -> View,
                BindPharmaciesStatus.INSTANCE as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<String>.() -> Unit
            ),
            DslListAdapterDelegate<SelectablePharmacy, Any>(
                R.layout.item_selected_farmacies,
                SelectablePharmacyPredicate.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                InflateSelectableItem.INSTANCE as (ViewGroup, Int) -> View,
                CheckBoxClickBinder { _, index ->
                    selectPharmacy(index as Int)
                } as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<SelectablePharmacy>.() -> Unit
            )
        )
    }
    /**
     * Set by the Dagger component in init and handed to Moxy through providePresenter, so Moxy
     * uses this instance and does not create its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter : FilterSelectPharmaciesPresenter


    init {
        // Injection runs at construction, so presenter is set before Moxy asks for it.
        App.instance.appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // MapKit is initialized before anything touches mapView.map or MapKitFactory.getInstance,
        // which onStart uses.
        MapKitFactory.initialize(context)
        super.onActivityCreated(savedInstanceState)

        // A missing argument falls back to an empty CatalogFilter, so the !! on the next line
        // cannot fail.
        filter = arguments?.getParcelable("filter") ?: CatalogFilter()
        presenter.setPharmacies(filter!!.pharmacies)
        rvPharmacies.layoutManager = LinearLayoutManager(requireContext())
        rvPharmacies.adapter = adapter

        grayPlaceMark = PlacemarkImageProvider(
            requireContext(),
            PlacemarkImageProvider.PlacemarkColor.WHITE
        )

        bluePlaceMark = PlacemarkImageProvider(
            requireContext(),
            PlacemarkImageProvider.PlacemarkColor.RED
        )

        map = mapView.map
        mapInputListener = MapInputListener(this)
        map.addInputListener(mapInputListener)

        val cameraPosition: CameraPosition = map.cameraPosition

        // This fragment is the ClusterListener, so onClusterAdded styles every cluster this
        // collection forms.
        clusterCollection = map.mapObjects.addClusterizedPlacemarkCollection(this)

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

        searchView.setSearchViewColor(CustomSearchView.SearchViewColor.BLUE)
        searchView.setHint(requireContext().getString(R.string.hint_enter_pharmacy_address))
        searchView.setOnQueryTextListener(PharmacySearchListener(this))

        suggestionsAdapter = PharmacyAdapter()
        rvSuggestionPharmacies.adapter = suggestionsAdapter
        rvSuggestionPharmacies.layoutManager = LinearLayoutManager(requireContext())
        rvSuggestionPharmacies.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(requireContext(), R.color.colorView),
                dpToPx(1),
                0f,
                0f, 0, 0, 48
            )
        )
        suggestionsAdapter.listener = SearchPharmacyListener(this)

        // Bottom panel that lists the pharmacies sharing one tapped or selected placemark.
        selectablePharmaciesAdapter = SelectablePharmacyAdapter(SelectPharmacy(this))
        rvSelectablePharmacies.layoutManager = LinearLayoutManager(requireContext())
        rvSelectablePharmacies.adapter = selectablePharmaciesAdapter

        linearRadioGroup.setTitles(
            getString(R.string.radio_button_list),
            getString(R.string.radio_button_cart)
        )
        // The radio group switches between list mode and map mode through RadioGroupModeListener.
        linearRadioGroup.setOnClickListener(RadioGroupModeListener(this))

        btnReady.setOnClickListener {
            presenter.applyFilter()
        }

        layoutError.btnRepeat.setOnClickListener {
            onRefresh()
        }

        btnCheckPosition.setOnClickListener {
            // Runs a location request through LocationHelper; SelectLocationListener receives the
            // result.
            mapController.requestLocation(SelectLocationListener(this))
        }

        // The same two loads as onRefresh, started only after all views and adapters above are
        // ready for the presenter's callbacks.
        presenter.loadLocalPharmacies()
        presenter.loadPharmacies()
    }

    @ProvidePresenter
    fun providePresenter() : FilterSelectPharmaciesPresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives the presenter the router that it uses to exit. errorListener is null unless the
        // parent fragment implements ErrorListener.
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    /**
     * The first back press only closes an open suggestions list; otherwise the presenter's router
     * exits. The method always returns true, so the press is consumed in both cases.
     */
    override fun onBackPressed() : Boolean {
        if (rvSuggestionPharmacies.visibility == View.VISIBLE) {
            searchView.clearFocus()
            rvSuggestionPharmacies.gone()
        } else {
            presenter.router?.exit()
        }
        mapView.gone()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the search history collected by the suggestions adapter to the presenter to keep.
        presenter.putRecentRequests(suggestionsAdapter.recentRequests)
    }

    override fun onDestroyView() {
        // Detaches the field-held adapters so they no longer point at RecyclerViews of a destroyed
        // view.
        rvPharmacies.adapter = null
        rvSuggestionPharmacies.adapter = null
        rvSelectablePharmacies.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Disables the parent's submit action while this screen is shown, with the screen title as
        // the label.
        errorListener?.setSubmitEnabled(
            false,
            getString(R.string.title_availability_pharmacies)
        )
    }

    override fun onPause() {
        super.onPause()
        // Releases the LocationHelper's receiver while the fragment is paused.
        mapController.unregisterReceiver()
    }

    override fun onStart() {
        super.onStart()
        // MapView and MapKit must get start and stop calls in step with the fragment; the activity
        // theme is switched to ThemeBlue here and back to AppTheme in onStop.
        mapView.onStart()
        MapKitFactory.getInstance().onStart()

        requireActivity().setTheme(R.style.ThemeBlue)
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        MapKitFactory.getInstance().onStop()

        requireActivity().setTheme(R.style.AppTheme)
    }

    override fun onRefresh() {
        presenter.loadLocalPharmacies()
        presenter.loadPharmacies()
    }

    /**
     * Pharmacies without both coordinates still appear in the list but get no placemark. Example:
     * A and B both at (55.7, 37.6), with only B selected, plus C at (55.8, 37.5), give two
     * placemarks: a blue one holding [A, B] and a gray one holding [C].
     */
    override fun setPharmacies(pharmacies: List<SelectablePharmacy>) {
        setPharmacyItems(pharmacies)
        clusterCollection.clear()
        placemarkPharmacies.clear()
        pharmacyPlacemarks.clear()
        // Starting at the opposite infinities makes the first real coordinate win each min and
        // max; a null coordinate feeds in the same infinity, so it never moves the bounds.
        var maxLatitude = Double.NEGATIVE_INFINITY
        var minLatitude = Double.POSITIVE_INFINITY
        var maxLongitude = Double.NEGATIVE_INFINITY
        var minLongitude = Double.POSITIVE_INFINITY
        // Groups by exact coordinate pair, so only identical doubles share a placemark.
        val mapByPoint = HashMap<Pair<Double, Double>, MutableList<SelectablePharmacy>>(pharmacies.size)
        pharmacies.forEach {
            val latitude = it.pharmacy.latitude
            maxLatitude = Math.max(maxLatitude, latitude ?: Double.NEGATIVE_INFINITY)
            minLatitude = Math.min(minLatitude, latitude ?: Double.POSITIVE_INFINITY)
            val longitude = it.pharmacy.longitude
            maxLongitude = Math.max(maxLongitude, longitude ?: Double.NEGATIVE_INFINITY)
            minLongitude = Math.min(minLongitude, longitude ?: Double.POSITIVE_INFINITY)

            if (latitude != null && longitude != null) {
                mapByPoint.getOrPut(Pair(latitude, longitude)) { mutableListOf() }
                    .add(it)
            }
        }

        mapByPoint.forEach {
            // A point is blue if any pharmacy there is selected.
            val selected = it.value.any(SelectablePharmacy::selected)
            val placemark = if (selected) {
                clusterCollection.addPlacemark(
                    Point(it.key.first, it.key.second),
                    bluePlaceMark
                )
            } else {
                clusterCollection.addPlacemark(
                    Point(it.key.first, it.key.second),
                    grayPlaceMark
                )
            }
            placemark.addTapListener(placemarkTapListener)

            it.value.forEach { pharmacy ->
                pharmacyPlacemarks[pharmacy] =  placemark
            }
            placemarkPharmacies[placemark] = it.value
        }

        // MapKit groups placemarks lying within 30 pixels of each other into clusters, but only
        // below zoom 15.
        clusterCollection.clusterPlacemarks(30.0, 15)

        // If no pharmacy has coordinates, the bounds are still infinite; the NaN check below is
        // what stops the camera move in that case.
        val southWest = Point(minLatitude, minLongitude)
        val northEast = Point(maxLatitude, maxLongitude)
        val position = map.cameraPosition(BoundingBox(southWest, northEast))
        // Fits the bounding box, then zooms out 0.8 levels so the outermost points sit inside the
        // view rather than on its edge.
        if (!position.zoom.isNaN() && !pharmacies.isEmpty()) map.move(
            CameraPosition(
                position.target,
                position.zoom - 0.8F,
                0.0F,
                0.0F
            )
        )

        // With exactly one pharmacy, its row is shown in the bottom panel, and showMapMode makes
        // that panel visible.
        if (pharmacies.size == 1) {
            singlePharmacySelected = true
            selectablePharmaciesAdapter.setPharmacies(pharmacies)
        }


        // The currently checked tab decides which view appears once data has arrived.
        if (linearRadioGroup.getCheckedTab() == TAB_MAP) showMapMode()
        else showListMode()
    }

    override fun setPharmaciesSuggestions(pharmacies: List<Pharmacy>) {
        suggestionsAdapter.allPharmacies = pharmacies
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun setAddressRequestsHistory(requests: List<String>) {
        // Replaces the history in place, because onDestroy later reads this same list.
        suggestionsAdapter.recentRequests.clear()
        suggestionsAdapter.recentRequests.addAll(requests)
    }

    /**
     * The list and the map are hidden here and are not restored by hideLoading; showMapMode or
     * showListMode restores one of them.
     */
    override fun showLoading() {
        searchView.gone()
        linearRadioGroup.gone()
        btnReady.gone()
        rvPharmacies.gone()
        mapView.gone()
        progressBar.visible()
    }

    override fun hideLoading() {
        progressBar.gone()
        searchView.visible()
        linearRadioGroup.visible()
        btnReady.visible()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            rvPharmacies.gone()
            mapView.gone()
            layoutError.visible()
            // The retry button is passed along so that setTextWithTimer can handle it with the
            // timer text.
            layoutError.tvMessage.setTextWithTimer(
                message,
                timer,
                layoutError.btnRepeat
            )
        } else {
            rvPharmacies.visible()
            layoutError.gone()
        }
    }

    /**
     * The dialog's single button calls resetSelectedPharmacy. position -1 means there is no row to
     * redraw; otherwise that row is rebound so its checkbox shows the presenter's actual state.
     */
    override fun showSelectedCountError(position: Int) {
        showError(
            dataError = DataError(
                listButton = mutableListOf(getString(R.string.btn_clear)),
                message = getString(R.string.dialog_max_selected_pharmacies), timer = null
            ),
            listener = this
        ) {
            presenter.resetSelectedPharmacy()
        }
        if (position != -1) {
            adapter.notifyItemChanged(position)
        }
    }

    override fun showDialog(dataError: DataError) {
        // Whatever the dialog's button does, dismissing it through this listener leaves the
        // screen.
        showError(dataError, this) { presenter.router?.exit() }
    }

    override fun addPharmacyToSelected(
        pharmacy: SelectablePharmacy,
        pharmacies: List<SelectablePharmacy>
    ) {
        setPharmacyItems(pharmacies)
        // Looks up the placemark for the changed pharmacy, then shows every pharmacy at that point
        // in the bottom panel and turns the icon blue. A pharmacy with no coordinates has no
        // placemark, so only the list changes.
        pharmacyPlacemarks[pharmacy]?.let { placemark ->
            placemarkPharmacies[placemark]?.let { pharmacies ->
                selectablePharmaciesAdapter.setPharmacies(pharmacies)
                placemark.setIcon(bluePlaceMark)
            }
        }
    }

    override fun removePharmacyFromSelected(
        pharmacy: SelectablePharmacy,
        pharmacies: List<SelectablePharmacy>
    ) {
        setPharmacyItems(pharmacies)
        pharmacyPlacemarks[pharmacy]?.let {  placemark ->
            placemarkPharmacies[placemark]?.let { pharmacies ->
                selectablePharmaciesAdapter.setPharmacies(pharmacies)
                // The icon stays blue while any other pharmacy at the same point is still marked
                // selected in the stored list.
                val isSelected = pharmacies.any { it.selected }
                placemark.setIcon(
                    if (isSelected) {
                        bluePlaceMark
                    } else {
                        grayPlaceMark
                    }
                )
            }
        }
    }

    override fun onSignUp() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onClusterAdded(cluster: Cluster) {
        // Labels each cluster with the number of placemarks it holds.
        cluster.appearance.setIcon(
            TextMarkerImageProvider(cluster.size.toString(), context)
        )
    }

    /**
     * Builds the flat adapter list with two optional headers, which is why the capacity is size +
     * 2. Example: [A selected, B selected, C, D] gives ["label_your_choose", A, B,
     * "label_pharmacies_list", C, D]. If the first item is unselected, only the list header
     * appears, placed before it.
     */
    private fun setPharmacyItems(pharmacies: List<SelectablePharmacy>) {
        val items = ArrayList<Any>(pharmacies.size + 2)
        if (pharmacies.isNotEmpty()) {
            var needToAddHeader = true
            if (pharmacies[0].selected) {
                items.add(getString(R.string.label_your_choose))
            }
            pharmacies.forEach {
                // The list header goes in front of the first unselected item met, only once.
                if (!it.selected && needToAddHeader) {
                    items.add(getString(R.string.label_pharmacies_list))
                    needToAddHeader = false
                }
                items.add(it)
            }
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun selectPharmacy(index: Int) {
        // index is an adapter position and counts header rows, so it indexes adapter.items, not
        // the presenter's list.
        presenter.toggleSelection(adapter.items!![index] as SelectablePharmacy, index)
    }

    fun hideSelectablePharmacies() {
        rvSelectablePharmacies.gone()
    }

    fun showMapMode() {
        // Checks the map tab as well, so the radio group matches the mode when setPharmacies calls
        // this.
        linearRadioGroup.setChecked(TAB_MAP)
        rvPharmacies.gone()
        mapView.visible()
        progressBar.gone()
        // The bottom panel appears on entering map mode only in the single-pharmacy case;
        // otherwise a placemark tap shows it.
        if (singlePharmacySelected) {
            rvSelectablePharmacies.visible()
        }
        btnCheckPosition.visible()
    }

    fun showListMode() {
        linearRadioGroup.setChecked(TAB_LIST)
        rvPharmacies.visible()
        mapView.gone()
        progressBar.gone()
        btnCheckPosition.gone()
        // The bottom panel and the location button belong to map mode only.
        rvSelectablePharmacies.gone()
    }

    lateinit var suggestionsAdapter: PharmacyAdapter
    private lateinit var selectablePharmaciesAdapter: SelectablePharmacyAdapter
    private var singlePharmacySelected = false

    private val placemarkTapListener =
        MapObjectTapListener { mapObject, _ ->
            if (mapObject is PlacemarkMapObject) {
                placemarkPharmacies[mapObject]?.let {
                    rvSelectablePharmacies.visible()
                    selectablePharmaciesAdapter.setPharmacies(it)
                }
            }
            // Returning true marks the tap as handled by the placemark.
            true
        }

    /**
     * Exposed as a plain field and used by the location button and by onPause.
     */
    @JvmField val mapController = LocationHelper(this)

    private companion object {
        // Tab ids passed to linearRadioGroup.setChecked and compared against getCheckedTab.
        private const val TAB_LIST = 1
        private const val TAB_MAP = 2
    }
}
