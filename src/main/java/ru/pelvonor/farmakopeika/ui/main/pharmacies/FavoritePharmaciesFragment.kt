/*
 * Shows the user's favorite pharmacies in a list and switches between list, empty, guest, loading
 * and error states as the presenter calls the FavoritePharmaciesView methods. Dependencies are
 * injected when the object is constructed, the router is handed to the presenter in onAttach, and
 * the list and button handlers are wired in onActivityCreated. Each onResume and each repeat tap
 * ask the presenter to reload, and results come back through setPharmacies, setError, setLoading
 * or showAuth.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.pharmacies.rx.FavoritePharmaciesView
import app.navigation2.FavoritePharmaciesScreen
import app.navigation2.PharmaciesScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.navigation.BaseFragment
import app.ui.adapters.PharmacyAdapter2 as PharmaciesAdapter
import app.ui.main.pharmacies.listeners.FavoritePharmaciesAdapterListener
import app.ui.main.pharmacies.listeners.FavoritePharmaciesIdListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_favorite_pharmacies.*

import moxy.presenter.InjectPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter

class FavoritePharmaciesFragment(

) : BaseFragment(), FavoritePharmaciesView {

    override val layoutRes: Int = R.layout.fragment_favorite_pharmacies

    /**
     * Taken from the screenKey of a FragmentScreen that wraps FavoritePharmaciesScreen.INSTANCE.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = FavoritePharmaciesScreen.INSTANCE).screenKey

    /**
     * Filled by the component injection in init; the presenter binder then gives this same
     * instance to Moxy, so it must be set before Moxy asks for it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: FavoritePharmaciesPresenter

    private lateinit var pharmaciesAdapter: PharmaciesAdapter

    override fun onUpdateView() {}

    override fun onGetCode() {

    }

    /**
     * Runs at construction, before onAttach and onActivityCreated read presenter.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // A new adapter is built each time the view is created, because onDestroyView detaches the
        // previous one.
        pharmaciesAdapter = PharmaciesAdapter(ArrayList())

        rvPharmacies.layoutManager = LinearLayoutManager(this.context)

        rvPharmacies.isNestedScrollingEnabled = false

        rvPharmacies.adapter = pharmaciesAdapter

        pharmaciesAdapter.itemClickListener = FavoritePharmaciesIdListener(this)

        pharmaciesAdapter.actionListener = FavoritePharmaciesAdapterListener(this)

        // Navigation goes through the router handed to the presenter in onAttach; if that is null,
        // the tap does nothing.
        btn_pharmacies.setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = PharmaciesScreen.INSTANCE))
        }

        btnSignUp.setOnClickListener {
            // Opens the auth screen from the guest state that showAuth sets up.
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
        }

        // Repeat in the error layout reloads the same way as onRefresh.
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            onRefresh()
        }
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Must run before any click handler or presenter call uses presenter.router.
        presenter.router = router

        // Null when the parent is not an ErrorListener, in which case onResume skips the title
        // update.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onRefresh() {
        presenter.loadFavorites()
    }

    override fun onAction(screen: FragmentScreen) {}

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions are cleared only when the fragment itself is destroyed, not when only its
        // view is.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter so the destroyed RecyclerView no longer references it;
        // onActivityCreated makes a fresh one.
        rvPharmacies.adapter = null
    }

    override fun onResume() {

        super.onResume()

        // Reapplied on every resume so the host shows this screen's title without the drawer
        // toggle.
        errorListener?.setSubmitEnabled(showDrawerToggle = false, title = getString(R.string.title_favorite_pharmacies))

        // Reloads on every resume, so favorites changed on another screen appear on return.
        presenter.loadFavorites()
    }

    override fun setPharmacies(pharmacies: List<Pharmacy>) {

        // The adapter gets its own list, but it holds the same Pharmacy objects, so it sees the
        // isFavorite flags set below.
        pharmaciesAdapter.pharmacies = ArrayList(pharmacies)

        pharmacies.forEach {
            it.isFavorite = true
        }

        pharmaciesAdapter.notifyDataSetChanged()

        // Each visibility is reset because showAuth may have hidden these views; the branch below
        // then adjusts by list size.
        rvPharmacies.visibility = View.VISIBLE

        btn_pharmacies.visibility = View.VISIBLE

        tvUserPharmacy.visibility = View.VISIBLE

        btnSignUp.visibility = View.GONE

        // An empty list keeps the select button as the only call to action; with items, the button
        // invites adding more and the favorites label is shown.
        if (pharmacies.isEmpty()) {
            btn_pharmacies.text = getString(R.string.btn_select_pharmacies)

            tvUserPharmacy.hide()
        } else {
            btn_pharmacies.text = getString(R.string.btn_add_pharmacies)

            tvUserPharmacy.show()

            tvGuideFavPharmacy.text = getString(R.string.label_fav_pharmacies)
        }
    }

    override fun showMessage(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun setError(state: Boolean, message: String?, timer: String?) {

        // true swaps the content layout for the error layout; false restores it.
        if (state) {

            layout.hide()

            layoutError.show()

            // The repeat button is passed along with the message and the timer text.
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                textArg = message,
                timerArg = timer,
                button = layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {

            layout.show()

            layoutError.hide()
        }
    }

    /**
     * Shows the error through the base class and passes a callback that leaves this screen with
     * router.exit.
     */
    override fun showDialog(dataError: DataError) = showError(dataError, this) {
        presenter.router?.exit()
    }

    override fun setLoading(state: Boolean) {
        if (state) {
            // INVISIBLE rather than GONE keeps the layout's space while the progress bar shows.
            layout.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            layout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * In the guest state only the guide text and the sign-up button stay visible; setPharmacies
     * undoes this.
     */
    override fun showAuth() {
        tvGuideFavPharmacy.text = getString(R.string.label_fav_pharmacies_not_auth)

        btn_pharmacies.visibility = View.GONE

        rvPharmacies.visibility = View.GONE

        tvUserPharmacy.visibility = View.GONE

        btnSignUp.visibility = View.VISIBLE
    }
}
