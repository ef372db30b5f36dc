/*
 * Shows the user's bonus cards in a swipeable pager with a points panel and action buttons, or a
 * sign-in prompt when the user is not authorized. When the view is created, the fragment either
 * shows the prompt or shows loading and subscribes to the presenter's bonus repository. Results go
 * to consumers built around the presenter. The CardsView methods below switch which layouts are
 * visible. A page-change callback keeps the dot indicator, points display and stored card number
 * in step with the selected card. Buttons navigate through the router that onAttach hands to the
 * presenter.
 */
package ru.pelvonor.farmakopeika.ui.main.card

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import app.navigation2.AddCardScreen
import app.navigation2.SeldeNexScreen
import app.navigation2.CardAgreementScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.seldenex.support.CardsErrorConsumer
import app.seldenex.support.CardsSuccessConsumer
import app.seldenex.support.CardsView
import app.navigation.BaseFragment
import ui.card.auth.action.CardActivateAction
import app.ui.adapters.CardAdapter
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.show

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Card
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress

import com.github.terrakok.cicerone.androidx.FragmentScreen

class SeldeNexFragment : BaseFragment(), CardsView {

    private val layoutId = R.layout.fragment_bonus_card

    /**
     * The screen key of a FragmentScreen wrapping SeldeNexScreen.instance, reported as screenName.
     */
    private val title = FragmentScreen(null, fragmentCreator = SeldeNexScreen.instance).screenKey

    /**
     * Empty until a pager page is selected; tapping the operations row before that passes an empty
     * string to routeToOperations.
     */
    private var cardNumber = ""

    /**
     * Created on first use, with a CardActivateAction bound to this fragment and cast to the
     * adapter's per-card callback type.
     */
    private val adapter: CardAdapter by lazy {
        CardAdapter(CardActivateAction(this) as (Card) -> Unit)
    }

    @InjectPresenter
    lateinit var presenter: SeldeNexPresenter

    /**
     * Assigned at construction so providePresenter can hand Moxy this same instance.
     */
    init {
        presenter = App.instance.appComponent.provideSeldeNexPresenter()
    }

    @ProvidePresenter
    fun providePresenter(): SeldeNexPresenter = presenter

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = title

    /**
     * Replaces the whole card list, so the auth prompt is hidden and the scroll content shown
     * regardless of the earlier state.
     */
    override fun setCards(cards: List<Card>) {
        requireView().findViewById<View>(R.id.layoutNeedAuth)!!.hide()
        requireView().findViewById<NestedScrollView>(R.id.nestedSeldeNex)!!.show()

        // An empty list shows only the empty-state text and hides the card buttons; any card does
        // the reverse.
        requireView().findViewById<TextView>(R.id.tvCardEmpty)!!.isVisible = cards.isEmpty()
        requireView().findViewById<LinearLayout>(R.id.layoutCardButtons)!!.isVisible = cards.isNotEmpty()
        // Active cards come first because true sorts above false; the sort is stable, so [inactive
        // A, active B, inactive C] becomes [B, A, C].
        adapter.cards = cards.sortedByDescending { it.isActive }
        adapter.notifyDataSetChanged()

        // Read after the list is replaced, so the dot count matches the new item count.
        requireView().findViewById<DottedProgress>(R.id.dottedProgress)!!.amount = adapter.itemCount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The router must be set here, before any click handler navigates through the presenter.
        presenter.router = router
        // Null when the parent is not an ErrorListener, in which case the onResume call is
        // skipped.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_card))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is shown before subscribing so the spinner is visible while cards are fetched.
        if (presenter.pref.isAuthorized()) {
            presenter.viewState.showLoading(true)
            // Registering the subscription with the presenter ties its lifetime to the presenter
            // rather than to this view.
            presenter.addDisposable(
                presenter
                    .bonusRepository
                    .getCards()
                    .subscribe(CardsSuccessConsumer(presenter), CardsErrorConsumer(presenter))
            )
        } else {
            presenter.viewState.showAuth()
        }

        // Each index selects a branch in ClickListener; indexes 0 and 1 both open the card screen.
        requireView().findViewById<TextView>(R.id.tvTermsLink)!!.setOnClickListener(ClickListener(0, this))
        requireView().findViewById<TextView>(R.id.tvTermsOfUse)!!.setOnClickListener(ClickListener(1, this))
        requireView().findViewById<Button>(R.id.btnAddCard)!!.setOnClickListener(ClickListener(2, this))
        requireView().findViewById<Button>(R.id.btnGetCard)!!.setOnClickListener(ClickListener(3, this))
        requireView().findViewById<Button>(R.id.btnAuthInCard)!!.setOnClickListener(ClickListener(4, this))
        requireView().findViewById<LinearLayout>(R.id.layoutOperations)!!.setOnClickListener(ClickListener(5, this))

        // Registered before the adapter is attached at the end of this method.
        requireView().findViewById<ViewPager2>(R.id.viewPagerCards)!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                requireView().findViewById<DottedProgress>(R.id.dottedProgress)!!.position = position

                // The position indexes the sorted list from setCards, so it is the card shown on
                // that page.
                val card = adapter.cards[position]
                // The points panel is enabled only for an active card; its balance is shown either
                // way.
                requireView().findViewById<LinearLayout>(R.id.layoutPoints)!!.isEnabled = card.isActive
                requireView().findViewById<AppCompatTextView>(R.id.tvPointsAmount)!!.isEnabled = card.isActive
                requireView().findViewById<AppCompatTextView>(R.id.tvPointsAmount)!!.text = card.balance.toString()

                cardNumber = adapter.cards[position].number.toString()

                // The "get card" button is offered only while no card is active
                requireView().findViewById<Button>(R.id.btnGetCard)!!.isVisible = !adapter.cards.any { it.isActive }
            }
        })
        requireView().findViewById<ViewPager2>(R.id.viewPagerCards)!!.adapter = adapter
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Shows the need-auth prompt and hides both the card layout and the scroll content.
     */
    override fun showAuth() {
        requireView().findViewById<View>(R.id.layoutNeedAuth)!!.show()
        requireView().findViewById<ConstraintLayout>(R.id.layoutAuth)!!.hide()
        requireView().findViewById<NestedScrollView>(R.id.nestedSeldeNex)!!.hide()
    }

    override fun onGetCode() {
    }

    /**
     * Both branches hide the need-auth prompt, so ending a load never brings the sign-in prompt
     * back.
     */
    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth)!!.hide()
            requireView().findViewById<View>(R.id.layoutNeedAuth)!!.hide()
            requireView().findViewById<DottedProgress>(R.id.progressBar)!!.show()
            requireView().findViewById<NestedScrollView>(R.id.nestedSeldeNex)!!.hide()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth)!!.show()
            requireView().findViewById<DottedProgress>(R.id.progressBar)!!.hide()
            requireView().findViewById<View>(R.id.layoutNeedAuth)!!.hide()
            requireView().findViewById<NestedScrollView>(R.id.nestedSeldeNex)!!.show()
        }
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    /**
     * Maps the index given at registration to one action; any index outside 0–5 does nothing.
     * Navigation is skipped while the presenter's router is null.
     */
    private class ClickListener(private val index: Int, private val fragment: SeldeNexFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    fragment.presenter.openCard()
                }
                1 -> {
                    fragment.presenter.openCard()
                }
                2 -> {
                    fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = AddCardScreen.INSTANCE))
                }
                3 -> {
                    fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CardAgreementScreen.INSTANCE))
                }
                4 -> {
                    fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProfileAuthWithStateScreen(true)))
                }
                5 -> {
                    // Uses the number of the most recently selected page, not the view that was
                    // clicked.
                    fragment.presenter.routeToOperations(fragment.cardNumber)
                }
            }
        }
    }
}
