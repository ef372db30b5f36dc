/*
 * Shows the guest's bonus cards in a list and lets one be chosen. On view creation the presenter's
 * repository loads the cards, the consumers route them back, and showCards marks the last used
 * card and hands only active cards to the adapter. Pressing accept sends the chosen number back to
 * the caller under the key passed as the "RESULT" argument, then leaves the screen. The repository
 * subscription is kept in the presenter's disposables and cleared in onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.card.select.CardSelectView
import app.card.select.CardsErrorConsumer
import app.card.select.CardsLoadedConsumer
import app.cards.select.CardSelectAdapter
import app.common.view.AppComponent as AppComponentImpl
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import app.navigation.view.ErrorDialog
import app.navigation2.CardSelectScreen
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_card_select.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Card
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.main.card.card_select.CardSelectPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Карточки гостя
 */
class CardSelectFragment : BaseFragment(), CardSelectView {

    @InjectPresenter
    lateinit var presenter: CardSelectPresenter

    /**
     * Key for returning the chosen card number; read from the arguments in onActivityCreated, and
     * null when the caller passed none.
     */
    private var resultKey: String? = null

    private var screenKey = FragmentScreen(null, fragmentCreator = CardSelectScreen.INSTANCE).screenKey

    private val layoutId = R.layout.fragment_card_select

    init {
        // The presenter is provided by the app component's module
        Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
        presenter = CardSelectPresenter()
    }

    /**
     * Built on first use of cardAdapter, with the repository's last card number as the initial
     * selection; a card click is handed to CardSelectAction.
     */
    private val adapterLazy = lazy {
        val selected = presenter.mainRepository.getLastCardNumber()
        CardSelectAdapter(selected) { card ->
            ui.card.select.action.CardSelectAction(this).invoke(card)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives the presenter the fragment's router, which the accept button later uses to exit.
        presenter.router = router
        // Null when the parent fragment is not an ErrorListener, which turns the title update in
        // onResume into a no-op.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rvCardList.layoutManager = LinearLayoutManager(context)

        rvCardList.adapter = cardAdapter
        resultKey = arguments?.get("RESULT") as String?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.viewState.setLoading(true)

        presenter.addDisposable(presenter.mainRepository.getUserBonusCards()
            .subscribe(CardsLoadedConsumer(presenter), CardsErrorConsumer(presenter)))

        btnAccept.setOnClickListener {
            // The chosen card's number goes back under the result key only when one was passed in
            // and a card is listed. The screen is closed either way.
            resultKey?.let { key ->
                val number =  cardAdapter.selectedPosition
                    .let { cardAdapter.items!!.getOrNull(it)?.number } ?: return@let
                router?.sendResult(key, number)
            }
            presenter.router?.exit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the card subscription added in onViewCreated along with anything else the
        // presenter holds.
        presenter.disposables.clear()
    }

    override fun setTitle() {
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(
            showDrawerToggle = false, title = getString(R.string.title_card_select)
        )
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onRefresh() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onGetCode() {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(dataError: DataError) {
        ErrorDialog(requireActivity(), dataError, this).show()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) progressBar.visibility = View.VISIBLE
        else progressBar.visibility = View.GONE
    }

    override fun showCards(cards: MutableList<Card>) {
        // Example: with last card number 200, a card numbered "200" is marked selected and one
        // numbered "100" is not; a number that is not a valid long makes toLong throw.
        cards.forEach { card ->
            val number = card.number.toLong()
            card.isSelected = number == presenter.mainRepository.getLastCardNumber()
        }

        // Marking covers every card, but inactive ones are then dropped, so the adapter is given
        // only active cards here.
        cardAdapter.items = cards.filter { it.isActive }
    }

    /**
     * Reading this forces adapterLazy, so the first access creates the adapter.
     */
    private val cardAdapter get() = adapterLazy.value
}
