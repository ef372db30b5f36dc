/*
 * Shows a card's transactions in a list, driven by CardHistoryPresenter through the
 * TransactionsView callbacks. onViewCreated builds the adapter and asks for page 1 of every
 * operation with no period, as long as the card number argument is digits only. The filter button
 * opens a filter screen prefilled with the current filter. onResume then waits on EventBus for one
 * CardHistoryFilterEvent, which replaces the filter, clears the earlier rows and reloads page 1.
 * The presenter's subscriptions and this fragment's own subscriptions are released in onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.card.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.isDigitsOnly
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.reactivex.disposables.CompositeDisposable
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.show
import ru.pelvonor.farmakopeika.databinding.FragmentCardHistoryBinding
import ru.pelvonor.farmakopeika.domain.models.CardTransaction
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal
import app.navigation2.CardHistoryFilterEvent
import app.navigation2.CardHistoryFilterPrefilledScreen
import app.navigation2.CardHistoryScreen
import app.navigation2.EventBus
import ru.pelvonor.farmakopeika.presentation.main.card.history.CardHistoryPresenter
import app.card.transactions.TransactionsView
import app.navigation.BaseFragment
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment
import app.ui.adapters.TransactionAdapter
import app.cards.transactions.NoOpTransactionListener

/**
 * Экран истории операций по карте
 */
class CardHistoryFragment : BaseFragment(), TransactionsView {
	// / Bind ui components
	private lateinit var binding: FragmentCardHistoryBinding

	/**
	 * Created in onViewCreated; setEmpty, setEmptyFilter and showTransactions read it, so a call
	 * before then throws because the property is lateinit.
	 */
	private lateinit var cardHistoryAdapter: TransactionAdapter

	/**
	 * The binder's providePresenter returns this value, so the instance set in init is the one
	 * Moxy uses.
	 */
	@InjectPresenter
	lateinit var presenter: CardHistoryPresenter


	/**
	 * Read once from the arguments under NUMBER and then cached; null when there are no arguments
	 * or the key is missing.
	 */
	private val cardNumber: String? by lazy {
		arguments?.getString(NUMBER)
	}

	/**
	 * Sent to the filter screen so it opens prefilled, and replaced by each filter event.
	 */
	internal var filter: FilterCardLocal = FilterCardLocal()
	private val disposables = CompositeDisposable()

	// / Accumulated card transactions shown in the list
	private var cardTransactions = mutableListOf<CardTransaction>()
	/**
	 * Once a filter event has arrived, onViewCreated skips its unfiltered load. The flag is also
	 * the first argument to loadHistory.
	 */
	private var filterApplied = false
	override val layoutRes = R.layout.fragment_card_history
	override val screenName = FragmentScreen(null, fragmentCreator = CardHistoryScreen.INSTANCE).screenKey

	init {
		// The presenter instance comes from the DI component
		presenter = App.instance.appComponent.cardHistoryPresenter()
	}

	/**
	 * Rows are cleared whatever the flag is; it only toggles the placeholder. For example,
	 * setEmpty(false) still empties the list and hides the placeholder.
	 */
	override fun setEmpty(isEmpty: Boolean) {
		cardHistoryAdapter.transactions.clear()
		cardHistoryAdapter.notifyDataSetChanged()
		binding.emptyCardHistory.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
	}

	/**
	 * Works like setEmpty but on the filter placeholder; neither method changes the other's
	 * placeholder.
	 */
	override fun setEmptyFilter(isEmpty: Boolean) {
		cardHistoryAdapter.transactions.clear()
		cardHistoryAdapter.notifyDataSetChanged()
		binding.emptyCardHistoryFilters.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
	}

	/**
	 * The card block and the list are hidden while the progress bar shows, and false reverses all
	 * three.
	 */
	override fun setLoading(isLoading: Boolean) {
		if (isLoading) {
			binding.layoutCard.hide()
			binding.rvHistory.hide()
			binding.progressBar.show()
		} else {
			binding.layoutCard.show()
			binding.rvHistory.show()
			binding.progressBar.hide()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_card_history, null, false)
		binding = FragmentCardHistoryBinding.bind(view)
		// Both calls are skipped when the grandparent fragment is not a MainFlowFragment.
		binding.btnFilter.setOnClickListener {
			(parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(TAB_FILTERS, false)
			(parentFragment?.parentFragment as? MainFlowFragment)?.forwardToChildRouter(
				FragmentScreen(null, fragmentCreator = CardHistoryFilterPrefilledScreen(filter))
			)
		}
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDestroy() {
		super.onDestroy()
		// The presenter's subscriptions are cleared with the fragment, not with its view.
		presenter.disposables.clear()
		// After dispose the composite takes no new subscriptions, which is fine because the
		// fragment is finished.
		disposables.dispose()
	}

	override fun showTransactions(cardHistory: MutableList<CardTransaction>) {
		// Replaces the rows shown: the presenter sends its whole list each time.
		cardTransactions.clear()
		cardTransactions.addAll(cardHistory)
		// The adapter now holds the same list object, so a later clear of cardTransactions also
		// empties the adapter's data.
		cardHistoryAdapter.transactions = cardTransactions as ArrayList<CardTransaction>
		cardHistoryAdapter.notifyDataSetChanged()
	}

	override fun showMessage(message: String) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show()
	}

	/**
	 * The router is passed to the presenter here, before any load starts. errorListener stays null
	 * if the parent does not implement ErrorListener.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		presenter.router = router
		errorListener = parentFragment as? BaseFragment.ErrorListener
	}

	override fun onGetCode() {
	}

	override fun onRefresh() {
	}

	override fun onAction(screen: FragmentScreen) {
	}

	override fun onSignUp() {
	}

	override fun onResume() {
		super.onResume()
		// Skipped when there is no errorListener.
		errorListener?.setSubmitEnabled(false, getString(R.string.title_card_history))
		presenter.showTransactions()
		// take(1) ends this subscription after the first filter event. Each onResume replaces the
		// earlier subscription in disposables.
		disposables.clear()
		disposables.add(
			EventBus.INSTANCE.observeEvents(CardHistoryFilterEvent::class.java)
				.take(1L)
				.subscribe(
					{
						filter = it.filter
						filterApplied = true
						// The presenter's and the fragment's lists are cleared so the filtered load
						// starts from page 1 with no earlier rows.
						presenter.transactions.clear()
						cardTransactions.clear()

						// A null card number is sent as 0. The operation comes from
						// pairOperation.second and the period bounds from pairPeriod.second, and
						// the load starts again from page 1.
						presenter.loadHistory(
							filterApplied,
							cardNumber?.toLong() ?: 0,
							it.filter.pairOperation.second,
							it.filter.pairPeriod.second.first,
							it.filter.pairPeriod.second.second,
							1
						)
					},
					ErrorLogger,
					{},
					{}
				)
		)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each new view gets a fresh, empty adapter, so no rows carry over until the presenter
		// sends them again.
		cardHistoryAdapter = TransactionAdapter(arrayListOf())
		cardHistoryAdapter.onItemClickListener = NoOpTransactionListener()

		binding.rvHistory.layoutManager = LinearLayoutManager(context)
		binding.rvHistory.adapter = cardHistoryAdapter
		// A number such as "1234" triggers the load; a null number or one such as "12-34" does
		// not.
		if (!filterApplied) {
			if (cardNumber?.isDigitsOnly() == true) {
				presenter.loadHistory(
					filterApplied,
					cardNumber?.toLong() ?: 0,
					"all",
					null, null,
					1
				)
			}
		}
		binding.btnFilter.text = getString(R.string.btn_filters)
	}


	companion object {
		/**
		 * Tab index passed to selectBottomTab when the filter button is pressed.
		 */
		private const val TAB_FILTERS = 4

		/**
		 * Argument key that holds the card number.
		 */
		internal const val NUMBER = "number"
	}
}
