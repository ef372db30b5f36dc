/*
 * Shows one pharmacy: its address, its opening hours, a list of properties and a single pin on a
 * Yandex map, with a favorite toggle and an error layout that has a retry button.
 * PharmacyCardPresenter drives the view through the FavoritePharmacyView callbacks. The fragment
 * keeps the last Pharmacy it was given, so clicks and favorite-list updates can change its flag.
 * onActivityCreated must run before setPharmacy, because it creates the map, the cluster manager
 * and the adapter that setPharmacy writes to.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.AppComponent
import app.common.view.hide
import app.common.view.resizeStringForTitle
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.PharmacyCardScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.pharmacies.rx.FavoritePharmacyView
import app.ui.adapters.PropertyAdapter
import app.navigation.BaseFragment
import app.map.ClusterIconFactory
import app.map.MultiClusterProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.cluster.DefaultCluster
import app.cluster.LatLng
import app.cluster.VisibleRect
import app.cluster.algorithm.AlgorithmParameter
import app.cluster.algorithm.DistanceClusterAlgorithm
import u0.a.a.a.listener.ClusterListener2
import com.maps.clustering.mapkit.CameraClusterManager
import app.cluster.animation.ClusterLayer
import app.cluster.animation.toLatLng
import com.maps.clustering.mapkit.render.RenderConfig
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView

class PharmacyCardFragment : BaseFragment(), FavoritePharmacyView {
    private val layoutId: Int = R.layout.fragment_pharmacy_card
    /**
     * Null until the presenter first calls setPharmacy; the click listener and updateFavoriteIcon
     * read it, and its isFavorite flag is changed in place.
     */
    var pharmacy: Pharmacy? = null
        private set

    lateinit var propertyAdapter: PropertyAdapter

    override val screenName: String = FragmentScreen(fragmentCreator = PharmacyCardScreen.INSTANCE).screenKey

    init {
        // Dependencies come from the application component
        (App.instance.appComponent as AppComponent).inject(this)
    }

    lateinit var map: Map
    lateinit var clusterPinProvider: ClusterIconFactory
    lateinit var clusterManager: CameraClusterManager
    lateinit var clusterRenderer: ClusterListener2<in RenderConfig>

    lateinit var parameter: AlgorithmParameter

    @InjectPresenter
    lateinit var presenter: PharmacyCardPresenter

    /**
     * Fills the card from the presenter's data; properties replace the adapter rows only when
     * non-null, so a null list leaves the previous rows.
     */
    override fun setPharmacy(pharmacy: Pharmacy) {
        this.pharmacy = pharmacy
        requireView().findViewById<TextView>(R.id.tvPharmacyAddress).text = pharmacy.address
        requireView().findViewById<TextView>(R.id.tvPharmacyWorkTime).text = pharmacy.schedule
        pharmacy.properties?.let {
            propertyAdapter.properties = it.toList()
            propertyAdapter.notifyDataSetChanged()
        }
        // The title passed to the parent falls back to title_pharmacy when the address is null or
        // resizing it yields null; with no parent ErrorListener nothing is sent.
        errorListener?.setSubmitEnabled(false, pharmacy.address?.let { it.resizeStringForTitle(requireActivity()) ?: getString(R.string.title_pharmacy) } ?: getString(R.string.title_pharmacy))
        if (pharmacy.latitude != null && pharmacy.longitude != null) {
            val lon = pharmacy.longitude!!
            val lat = pharmacy.latitude!!
            // Clearing first keeps repeated calls, for example after a retry, from piling up pins;
            // without both coordinates the old pin and camera stay as they were.
            clusterManager.clearClusters()
            val clusterItem = DefaultCluster(LatLng(lat, lon), null)
            clusterManager.addItem(clusterItem)
            // Centres the camera on the pharmacy at zoom 15 with no rotation or tilt.
            map.move(CameraPosition(Point(lat, lon), 15f, 0f, 0f))
        }
        updateFavoriteIcon()
    }

    override fun openAuthScreen() {
        presenter.router?.navigateTo(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // openAuthScreen, onGetCode and showDialog reach the router through the presenter and do
        // nothing while it is null.
        presenter.router = this.router

        // MapKit is initialised before the map is read from the view.
        MapKitFactory.initialize(context)
        clusterPinProvider = ClusterIconFactory(requireContext())


        map = requireView().findViewById<ScrollMapView>(R.id.mapView).map

        clusterRenderer = ClusterLayer(map, clusterPinProvider, RenderConfig(), null)
        // The clustering parameter is a snapshot of the visible region and zoom at creation, with
        // zoom truncated by toInt, so 14.7 becomes 14.
        parameter = AlgorithmParameter(
            VisibleRect(
                map.visibleRegion.topLeft.toLatLng(),
                map.visibleRegion.bottomRight.toLatLng()
            ), map.cameraPosition.zoom.toInt()
        )
        clusterManager = CameraClusterManager(
            clusterRenderer,
            DistanceClusterAlgorithm(
                MultiClusterProvider()
            ), parameter
        )

        // As a camera listener the cluster manager hears about every camera move, including the
        // move made in setPharmacy.
        map.addCameraListener(clusterManager)
        map.setMapStyle("[  {    \"featureType\" : \"all\",    \"stylers\" : {      \"hue\" : \"1\",      \"saturation\" : \"-1\",      \"lightness\" : \"0\"    }  }]")

        requireView().findViewById<RecyclerView>(R.id.rvPropertiesPharmacy).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvPropertiesPharmacy).isNestedScrollingEnabled =
            false
        propertyAdapter = PropertyAdapter(emptyList())
        requireView().findViewById<RecyclerView>(R.id.rvPropertiesPharmacy).adapter =
            propertyAdapter

        // Kind 0 on the favorites icon toggles the favorite; kind 1 on the retry button below
        // reloads the card.
        requireView().findViewById<TriangleView>(R.id.ivFavorites)
            .setOnClickListener(PharmacyCardClickListener(0, this))

        requireView().findViewById<View>(R.id.layoutError)
            .findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener(PharmacyCardClickListener(1, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent fragment is not an ErrorListener, in which case title updates are
        // skipped.
        errorListener = this.parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter's disposables cancels subscriptions still running, including
        // favorite requests started by the click listener.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.rvPropertiesPharmacy).adapter = null
    }

    /**
     * Syncs the flag with the server's favorite list using Pharmacy equality, and redraws only
     * when the flag actually changes in either direction.
     */
    override fun setFavoritePharmacies(favorites: List<Pharmacy>) {
        pharmacy?.let { pharmacy ->
            if (favorites.contains(pharmacy) && !pharmacy.isFavorite) {
                pharmacy.isFavorite = true
                updateFavoriteIcon()
            } else if (!favorites.contains(pharmacy) && pharmacy.isFavorite) {
                pharmacy.isFavorite = false
                updateFavoriteIcon()
            }
        }
    }

    override val layoutRes: Int get() = layoutId

    override fun onAction(screen: FragmentScreen) {
    }

    /**
     * Requires a loaded pharmacy, since the !! throws while pharmacy is null; favorites are drawn
     * in colorBlue, others with setColor called without an argument.
     */
    fun updateFavoriteIcon() {
        if (pharmacy!!.isFavorite) requireView().run {
            findViewById<TriangleView>(R.id.ivFavorites).setColor(
                R.color.colorBlue
            )
        }
        else requireView().run {
            findViewById<TriangleView>(R.id.ivFavorites).setColor()
        }
    }

    /**
     * Gives PharmacyCardClickListener access to the presenter and its repository.
     */
    fun requirePresenter(): PharmacyCardPresenter {
        return presenter
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * An error hides the content and shows the error layout, passing the message, timer and retry
     * button to setTextWithTimer; clearing the error swaps them back.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError).let {
                it.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                    message,
                    timer,
                    it.findViewById<Button>(R.id.btnRepeat)
                )
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        // The lambda given to showError leaves this screen through the router.
        showError(dataError, this) {
            requirePresenter().router?.exit()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the content is INVISIBLE, so it keeps its space, and the progress bar
        // shows; afterwards the bar is GONE.
        if (isLoading) {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                View.INVISIBLE
            requireView().findViewById<DottedProgress>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                View.VISIBLE
            requireView().findViewById<DottedProgress>(R.id.progressBar).visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        requireView().findViewById<ScrollMapView>(R.id.mapView).hide()
        return false
    }

    override fun onStart() {
        super.onStart()
        // The map view and MapKit start after super.onStart and stop before super.onStop,
        // mirroring each other.
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        requireView().findViewById<ScrollMapView>(R.id.mapView).onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onRefresh() {
        // Reloads both the pharmacy and the favorite list; the retry button reaches this through
        // the click listener.
        presenter.loadPharmacy()
        presenter.loadFavoritePharmacies()
    }
}
