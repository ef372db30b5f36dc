/*
 * Shows the user's personal offers in a list and hands user actions to an OffersPresenter, which
 * drives the screen back through the OffersView callbacks. Those callbacks switch between four
 * areas by visibility: the offers container, a dotted progress bar, an error layout and an auth
 * prompt. onAttach gives the presenter the router first, onActivityCreated builds the adapter that
 * setOffers later fills, and every onResume reloads the offers.
 */
package ru.pelvonor.farmakopeika.ui.main.offers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.offers.OffersView
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.payment.showEridDialog
import app.ui.adapters.PersonalOffersAdapter

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

class OffersFragment : BaseFragment(), OffersView {
    private val layoutId = R.layout.fragment_offers
    /**
     * The screen name is the key of a FragmentScreen for this fragment rather than a string
     * resource.
     */
    private val title = FragmentScreen { OffersFragment() }.screenKey

    private lateinit var offersAdapter: PersonalOffersAdapter

    @InjectPresenter
    lateinit var presenter: OffersPresenter

    init {
        // The presenter comes from the app component when the fragment is constructed, and the
        // binder's providePresenter hands this same instance to Moxy.
        presenter = App.instance.appComponent.provideOffersPresenter()
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = title

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The adapter starts empty and is created here, so setOffers must not run before this
        // callback.
        offersAdapter = PersonalOffersAdapter(emptyList())
        offersAdapter.listener = object : PersonalOffersAdapter.OfferActionListener {
            override fun onBasketToggle(good: Good, isChecked: Boolean) {
                // A checked toggle switches the grandparent MainFlowFragment to bottom tab 2, and
                // does nothing if there is no such grandparent. An unchecked toggle adds the good
                // to the bucket.
                if (isChecked) {
                    (parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(2, true)
                } else {
                    presenter.addGoodToBucket(good)
                }
            }

            override fun onGoodClick(good: Good) {
                presenter.openDetailScreen(good.id)
            }

            override fun onOfferClick(id: String) {
                presenter.openOffer(id)
            }

            override fun onAdvertisementClick(name: String, eridToken: String) {
                // showEridDialog may return null, and in that case no dialog appears.
                showEridDialog(name, eridToken, context)?.show()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvOffers).apply {
            layoutManager = LinearLayoutManager(this@OffersFragment.context)
            isNestedScrollingEnabled = true
            adapter = offersAdapter
        }

        requireView().findViewById<Button>(R.id.btnOffersAuth).setOnClickListener {
            presenter.openAuthScreen()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The presenter receives the router here, before onResume triggers loadOffers and before
        // any navigation call.
        presenter.router = router
        // The listener is null when the parent is not an ErrorListener, and the submit-button call
        // in onResume is then skipped.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Offers are reloaded on every resume, not only on the first one.
        presenter.loadOffers()
        errorListener?.setSubmitEnabled(false, getString(R.string.nav_offers_title))
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setOffers(offers: List<PersonalOffer>?) {
        // A null list keeps the adapter's old data, but the two lines below still hide that data.
        // For example, offers = null gives tvEmptyOffer VISIBLE and rvOffers GONE, and an empty
        // list gives the same result.
        offers?.let {
            offersAdapter.offers = it
            offersAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<TextView>(R.id.tvEmptyOffer).visibility = if (offers.isNullOrEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvOffers).visibility = if (offers.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setError(isError: Boolean, errorText: String?, timerText: String?) {
        if (isError) {
            requireView().findViewById<FrameLayout>(R.id.flOffers).hide()

            requireView().findViewById<View>(R.id.layoutOffersError).show()
            // The error text is set with the timer text, and the error layout's retry button is
            // passed along with them.
            requireView().findViewById<View>(R.id.layoutOffersError)
                    .findViewById<TextView>(R.id.tvMessage)
                    .setTextWithTimer(errorText, timerText, requireView().findViewById<View>(R.id.layoutOffersError).findViewById<Button>(R.id.btnRepeat))

        } else {
            requireView().findViewById<FrameLayout>(R.id.flOffers).show()

            requireView().findViewById<View>(R.id.layoutOffersError).hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        showError(dataError, this) {
            // Dismissing the error dialog leaves the screen through the router, if one was
            // attached.
            presenter.router?.exit()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<FrameLayout>(R.id.flOffers).hide()
            requireView().findViewById<DottedProgress>(R.id.offersProgressBar).show()
        } else {
            requireView().findViewById<DottedProgress>(R.id.offersProgressBar).hide()
            requireView().findViewById<FrameLayout>(R.id.flOffers).show()
        }
        // The auth prompt is hidden in both branches, so showAuth has to come after the last
        // setLoading for the prompt to stay visible.
        requireView().findViewById<LinearLayout>(R.id.offersAuth).hide()
    }

    override fun showAuth() {
        // The prompt replaces the offers container but leaves the progress bar and the error
        // layout as they are.
        requireView().findViewById<LinearLayout>(R.id.offersAuth).show()
        requireView().findViewById<FrameLayout>(R.id.flOffers).hide()
    }

    override fun onAction(screen: FragmentScreen) {}

    override fun onRefresh() {
        // A refresh runs the same load as onResume.
        presenter.loadOffers()
    }

    override fun onGetCode() {}

    fun onClose() {}

}
