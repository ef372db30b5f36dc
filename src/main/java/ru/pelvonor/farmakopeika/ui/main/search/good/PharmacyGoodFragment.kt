/*
 * Shows the pharmacies that stock one good, both as a list and as clustered placemarks on a map,
 * and wires the buttons for retrying, choosing a city and locating the device. The Moxy presenter
 * drives the screen through the PharmacyView callbacks. setLoading and showError switch which
 * views are visible. setPharmacies fills the list, groups pharmacies with identical coordinates
 * under one placemark and fits the camera around them. pharmaciesByPlacemark is the shared state
 * that links a tapped placemark to its group, which the second adapter then lists. Adapters, map
 * objects and listeners are created in onActivityCreated, so the view callbacks depend on that
 * having run first, and the map is started and stopped along with the fragment.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.belbetec.listeners.PharmacyActionListener
import app.belbetec.listeners.PharmacyCountListener
import app.belbetec.listeners.PharmacyListener
import app.belbetec.listeners.PharmacyModeListener
import app.belbetec.listeners.PharmacyMapTapListener
import app.belbetec.listeners.PharmacyQuantityListener
import app.belbetec.listeners.PharmacySearchListener
import app.location.foreground.LocationHelper
import app.map.PlacemarkImageProvider
import app.map.TextMarkerImageProvider
import app.common.view.hide
import app.common.view.resizeStringForTitle
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.goods.list.CityAuthMapper
import app.goods.list.CityChangeErrorConsumer
import app.goods.list.PharmacyCityConsumer
import app.goods.list.PharmacyCityFunction
import app.goods.list.PharmacyCityIdConsumer
import app.goods.list.PharmacyErrorConsumer
import app.goods.list.PharmacyView
import app.navigation.BaseFragment
import app.navigation2.PharmacyGoodPlainScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.ui.adapters.PharmacyAdapter
import app.payment.getLocalIpAddress

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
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

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.City
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Implements PharmacyView for the presenter, and ClusterListener so that the cluster collection
 * created here reports each new cluster to onClusterAdded.
 */
class PharmacyGoodFragment : BaseFragment(), PharmacyView, ClusterListener {

    private val layoutId = R.layout.fragment_test

    /**
     * Only the key of this screen object is kept, and it is the string passed as the first
     * argument.
     */
    override val screenName = FragmentScreen("pharmacyGood", fragmentCreator = PharmacyGoodPlainScreen.INSTANCE).screenKey

    /**
     * Assigned by the Moxy binder, which builds the presenter from the "good" argument.
     */
    @InjectPresenter
    lateinit var presenter: PharmacyGoodPresenter

    private lateinit var pharmaciesAdapter: PharmacyAdapter

    private lateinit var onePointPharmaciesAdapter: PharmacyAdapter

    private lateinit var whitePlaceMark: PlacemarkImageProvider

    private lateinit var clusterCollection: ClusterizedPlacemarkCollection

    private var mapInputListener: InputListener? = null

    var bottomBar: AHBottomNavigation? = null

    private val iconStyle: IconStyle = IconStyle()

    /**
     * Maps each placemark to the pharmacies at its exact coordinates. It is rebuilt on every
     * setPharmacies call and read by placemark taps and by updatePharmacy.
     */
    @JvmField val pharmaciesByPlacemark = mutableMapOf<PlacemarkMapObject, List<Pharmacy>>()

    private lateinit var map: Map

    /**
     * Starts as an empty Good and is replaced by the "good" argument in onActivityCreated.
     * setPharmacies stores the loaded list in it, and click index 1 passes it to the city screen.
     */
    var good: Good = Good()

    /**
     * Built with this fragment at construction. Click index 2 asks it for a location, and onPause
     * unregisters its receiver.
     */
    val navigationHelper = LocationHelper(this)

    override fun showDialog(dataError: DataError) {
        // Only an explicit false takes the error path. A null cityNotFound falls into the
        // city-recovery branch, the same as true. The callback given to showError leaves the
        // screen through the router.
        if (dataError.cityNotFound == false) {
            showError(dataError, this) {
                presenter.router?.exit()
            }
        } else {
            // Recovery needs the local IP address. An empty result skips the request entirely, so
            // neither a dialog nor a request follows.
            val ip = getLocalIpAddress()
            if (ip != "") {
                // Chains the stored city through CityAuthMapper, which is given the IP, and then
                // PharmacyCityFunction. The subscription goes into presenter.disposables rather
                // than being tied to this view.
                presenter.disposables.add(
                    presenter.mainRepository.getCity().toFlowable().flatMap(CityAuthMapper<Any, Any>(presenter, ip) as io.reactivex.functions.Function<City, org.reactivestreams.Publisher<Any>>)
                        .flatMap(PharmacyCityFunction<Any, Any>(presenter) as io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<Any>>)
                        .subscribe(CityChangeErrorConsumer<Any>(presenter), PharmacyErrorConsumer<Any>(presenter))
                )
            }
        }

    }

    override fun onGetCode() {
    }

    override fun closeScreen() {
        presenter.router?.exit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This must come before the next line. The router is reached through a safe call, so if it
        // were unset the result listener would be skipped without any error.
        presenter.router = router

        // Results sent to the router under "resultCallback" are handed to PharmacyCityConsumer
        // along with the presenter.
        presenter.router?.setResultListener("resultCallback", PharmacyCityConsumer(presenter))

        // Main list adapter. Favorite actions go to PharmacyActionListener and item clicks go to
        // PharmacyQuantityListener, and both hold this fragment.
        pharmaciesAdapter = PharmacyAdapter(false).apply {
            favoriteListener = PharmacyActionListener(this@PharmacyGoodFragment)
            pharmacyClickListener = PharmacyQuantityListener(this@PharmacyGoodFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.rvPharmaciesList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pharmaciesAdapter
        }

        //регистрация карточки с адресами аптек
        val mapView = requireView().findViewById<ScrollMapView>(R.id.mapView)
        map = mapView.map
        // Because this fragment is registered as the ClusterListener, every cluster formed later
        // gets its icon from onClusterAdded.
        clusterCollection = map.mapObjects.addClusterizedPlacemarkCollection(this)
        whitePlaceMark = PlacemarkImageProvider(requireContext(), PlacemarkImageProvider.PlacemarkColor.WHITE)
        // The tap listener is both registered with the map and stored in a field, so the fragment
        // keeps a reference to it. The same block applies a JSON style to all map features.
        mapInputListener = PharmacyMapTapListener(this).apply {
            map.addInputListener(this)
            map.setMapStyle(
                "[" +
                    "  {" +
                    "    \"featureType\" : \"all\"," +
                    "    \"stylers\" : {" +
                    "      \"hue\" : \"1\"," +
                    "      \"saturation\" : \"-1\"," +
                    "      \"lightness\" : \"0\"" +
                    "    }" +
                    "  }" +
                    "]"
            )
        }
        // Second adapter, created with true. It lists only the pharmacies of one placemark, either
        // a tapped one or the only one, and has its own pair of listeners.
        onePointPharmaciesAdapter = PharmacyAdapter(true).apply {
            favoriteListener = PharmacyListener(this@PharmacyGoodFragment)
            pharmacyClickListener = PharmacyCountListener(this@PharmacyGoodFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).apply {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = onePointPharmaciesAdapter
        }

        //запрашиваем у презентера идентификатор выбранного города
        presenter.addDisposable(presenter.mainRepository.getCity().subscribe(PharmacyCityIdConsumer<Any>(presenter)) { presenter.handleError(it) })

        //заголовок поиска обозначаем по имени товара
        arguments?.getParcelable<Good>("good")?.let {
            // A parcelled "good" argument replaces the default. Without one, good stays empty and
            // the title falls back to R.string.title_good.
            good = it
        }
        // errorListener is set in onAttach only when the parent fragment implements ErrorListener.
        // Otherwise this title update does nothing.
        errorListener?.setSubmitEnabled(
            false,
            good.name?.resizeStringForTitle(requireActivity())
                ?: getString(R.string.title_good)
        )

        // clearFocus leaves the field unfocused when the screen opens, and typed queries go to
        // PharmacySearchListener.
        with(requireView().findViewById<CustomSearchView>(R.id.searchView)) {
            clearFocus()

            val hint = getString(R.string.hint_search_pharmacy_by_address)
            setHint(hint)

            setOnQueryTextListener(PharmacySearchListener(this@PharmacyGoodFragment))
        }
        // The same radio group is looked up twice: once for its list and cart titles, and once for
        // its click listener.
        requireView().findViewById<DoubleRadioGroup>(R.id.rgPharmacy)
            .setTitles(getString(R.string.radio_button_list), getString(R.string.radio_button_cart))
        requireView().findViewById<DoubleRadioGroup>(R.id.rgPharmacy)
            .setOnClickListener(PharmacyModeListener(this))

        // Three buttons share PharmacyGoodClickListener and are told apart by index: 0 retries
        // loading, 1 opens the city list for this good, and 2 requests the device location.
        requireView().findViewById<View>(R.id.layoutError)
            .findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener(PharmacyGoodClickListener(0, this))
        requireView().findViewById<Button>(R.id.btnLocation)
            .setOnClickListener(PharmacyGoodClickListener(1, this))

        // The bottom bar belongs to the activity, not to this view, so it is looked up there.
        // onResume makes it visible again if it is GONE.
        bottomBar = requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)
        requireView().findViewById<ImageButton>(R.id.btnCheckPosition).apply {
            setOnClickListener(PharmacyGoodClickListener(2, this@PharmacyGoodFragment))
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are fields that outlive the view, so each RecyclerView is detached from its
        // adapter when the view is destroyed.
        requireView().findViewById<RecyclerView>(R.id.rvPharmaciesList).adapter = null
        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).adapter = null
    }

    /**
     * The list adapter and good receive the full list. The map, the camera bounds and the grouping
     * use only pharmacies that have both coordinates.
     */
    override fun setPharmacies(pharmacies: List<Pharmacy>) {
        //заполняем аптеками адаптер
        pharmaciesAdapter.setPharmacies(pharmacies)

        //добавляем аптеки в товар
        good.pharmacies = pharmacies

        // Old placemarks and their mapping are cleared together, so no stale placemark keys remain
        // in pharmaciesByPlacemark.
        clusterCollection.clear()
        pharmaciesByPlacemark.clear()

        //   сохраняем координаты левого-нижнего и правого-верхнего угла рамки
        //   обрамляющей точки аптек, чтобы выставить карту так, чтоб были видны все точки
        var maxPharmacyLat = Double.NEGATIVE_INFINITY
        // The bounds start at opposite infinities so that the first located pharmacy sets both the
        // minimum and the maximum. If no pharmacy has coordinates, the bounds stay infinite.
        var maxPharmacyLong = Double.NEGATIVE_INFINITY
        var minPharmacyLat = Double.POSITIVE_INFINITY
        var minPharmacyLong = Double.POSITIVE_INFINITY

        //   Загоняем в один список пункты аптек, лежащие в одной точке,
        //   чтобы по клику на пин открыть список этих аптек
        val pointPharmacies = java.util.ArrayList<Pair<Point, MutableList<Pharmacy>>>(pharmacies.size)
        pharmacies.forEach { pharmacy ->
            if (pharmacy.latitude != null && pharmacy.longitude != null) {

                // The elvis fallbacks never apply here, because both coordinates were just checked
                // for null.
                maxPharmacyLat = maxOf(pharmacy.latitude ?: Double.NEGATIVE_INFINITY, maxPharmacyLat)
                minPharmacyLat = minOf(pharmacy.latitude ?: Double.POSITIVE_INFINITY, minPharmacyLat)
                maxPharmacyLong = maxOf(pharmacy.longitude ?: Double.NEGATIVE_INFINITY, maxPharmacyLong)
                minPharmacyLong = minOf(pharmacy.longitude ?: Double.POSITIVE_INFINITY, minPharmacyLong)

                // Grouping uses exact double equality and a linear scan over the points found so
                // far. For example, pharmacies at (55.75, 37.61), (55.70, 37.50) and (55.75,
                // 37.61) produce two points, and the first one holds two pharmacies.
                val pharmacyExistingPointIndex =
                    pointPharmacies.indexOfFirst { pointPharmacy ->
                        pointPharmacy.first.latitude == pharmacy.latitude &&
                            pointPharmacy.first.longitude == pharmacy.longitude
                    }

                if (pharmacyExistingPointIndex == -1) {
                    pointPharmacies.add(
                        Pair(
                            Point(pharmacy.latitude!!, pharmacy.longitude!!),
                            mutableListOf(pharmacy)
                        )
                    )
                } else {
                    pointPharmacies[pharmacyExistingPointIndex].second.add(pharmacy)
                }
            }
        }

        //добавляем на карту пины аптек
        pointPharmacies.map { it.first }.let { points ->
            clusterCollection.addPlacemarks(points, whitePlaceMark, iconStyle).forEachIndexed { index, placeMark: PlacemarkMapObject ->
                placeMark.addTapListener(pharmacyTapListener)
                // Returned placemarks are paired with groups by position in pointPharmacies.
                // Clustering afterwards uses a cluster radius of 30 and a minimum zoom of 15.
                pharmaciesByPlacemark[placeMark] = pointPharmacies[index].second
            }
        }

        //запускаем кластеризацию
        clusterCollection.clusterPlacemarks(30.0, 15)

        //настраиваем отображение карты в соответствии с координатами полученных аптек
        val leftCorner = Point(minPharmacyLat, minPharmacyLong)
        val rightCorner = Point(maxPharmacyLat, maxPharmacyLong)

        // Fits the camera to the two corners. The check below skips the move when the fitted zoom
        // is NaN or the list is empty.
        val position = map.cameraPosition(BoundingBox(leftCorner, rightCorner))

        // The zoom is lowered by 0.8, so 12.3 becomes 11.5, and the two angle arguments are reset
        // to 0.
        if (!position.zoom.isNaN() && pharmacies.isNotEmpty()) {
            // уменьшаем зум на 0.8, если коллекция не пуста
            map.move(
                CameraPosition(
                    position.target,
                    position.zoom - 0.8f,
                    0f,
                    0f
                )
            )
        }
        //если  все получаемые аптеки находятся в одной точке - сразу раскрываем список аптек
        if (pharmaciesByPlacemark.size == 1) {
            // With exactly one placemark, every located pharmacy shares it, so the one-point list
            // is filled without a tap. Otherwise that adapter keeps its previous contents.
            onePointPharmaciesAdapter.setPharmacies(pharmaciesByPlacemark.values.flatten())
        }

        // The one-point list is shown only while the map is visible and exactly one placemark
        // exists. Otherwise it is hidden, even if a tap filled it earlier.
        requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies)
            .visibility =
            if (requireView().findViewById<ScrollMapView>(R.id.mapView).visibility == View.VISIBLE && pharmaciesByPlacemark.size == 1) View.VISIBLE
            else View.GONE
    }

    override fun onRefresh() {
        // Passes null to loadPharmacies. This is also reached from the retry button (index 0) and
        // from updateFragment.
        presenter.loadPharmacies(null)
    }

    override val layoutRes: Int get() = layoutId


    override fun showMessage(message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The if expression chooses which view the trailing hide() acts on. On error, the map is
     * hidden, the error layout is shown with its message, timer and retry button, and the
     * one-point list is hidden. Without an error, only the error layout is hidden, and the map is
     * not shown again here.
     */
    override fun showError(isError: Boolean, message: String, timer: String) {
        (if (isError) {
            requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError).findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(message, timer, requireView().findViewById<View>(R.id.layoutError)
                    .findViewById<Button>(R.id.btnRepeat))
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies)
        } else {
            requireView().findViewById<View>(R.id.layoutError)
        }).hide()
    }

    /**
     * Same pattern with a trailing show(). Loading hides the list, the map and the one-point list
     * and shows the progress bar. When loading ends, the progress bar is hidden and only the main
     * list is shown, so the map stays hidden.
     */
    override fun setLoading(isLoading: Boolean) {
        (if (isLoading) {
            requireView().findViewById<RecyclerView>(R.id.rvPharmaciesList).hide()
            requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).hide()
            requireView().findViewById<DottedProgress>(R.id.progressBar)
        } else {
            requireView().findViewById<DottedProgress>(R.id.progressBar).hide()
            requireView().findViewById<RecyclerView>(R.id.rvPharmaciesList)
        }).show()
    }

    /**
     * The name reaches the grandparent only when it is a MainFlowFragment. With any other nesting
     * the call does nothing.
     */
    override fun setCityName(name: String) {
        (parentFragment?.parentFragment as? MainFlowFragment)?.apply {
            setNameCity(name)
        }
    }

    override fun updateFragment() {
        onRefresh()
    }

    /**
     * Hides the map and returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
        return false
    }

    override fun onAction(screen: FragmentScreen) {
    }


    override fun updatePharmacy(pharmacy: Pharmacy) {
        // notifyDataSetChanged redraws every row of the main list.
        pharmaciesAdapter.notifyDataSetChanged()

        // Every group containing the pharmacy, compared by equals, is pushed into the one-point
        // adapter. mutableMapOf keeps insertion order, so if several groups match, the last one
        // added wins.
        pharmaciesByPlacemark.values.forEach {
            if (it.contains(pharmacy)) onePointPharmaciesAdapter.setPharmacies(it)
        }
    }

    override fun onSignUp() {
        presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    override fun onClusterAdded(cluster: Cluster) {
        // A cluster is drawn as a text marker showing how many placemarks it holds, for example
        // "7".
        cluster.appearance.setIcon(
            TextMarkerImageProvider(cluster.size.toString(), context)
        )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the location request made through button index 2: the helper's receiver is
        // unregistered whenever the fragment pauses.
        navigationHelper.unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        if (bottomBar?.visibility == View.GONE) bottomBar?.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // MapKit expects start and stop calls on both the map view and the factory instance, and
        // these follow the fragment's onStart and onStop.
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Shared by every placemark added in setPharmacies. A tap fills the one-point list with a copy
     * of that placemark's group, or with an empty list if the placemark is not in the map, then
     * refreshes the list and shows it.
     */
    private val pharmacyTapListener = MapObjectTapListener { mapObject, _ ->
        if (mapObject is PlacemarkMapObject) {
            onePointPharmaciesAdapter.setPharmacies(pharmaciesByPlacemark[mapObject]?.toMutableList() ?: arrayListOf())

            onePointPharmaciesAdapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.rvOnePointPharmacies).show()
        }

        // Returning true reports the tap as handled by this listener.
        return@MapObjectTapListener true
    }
}
