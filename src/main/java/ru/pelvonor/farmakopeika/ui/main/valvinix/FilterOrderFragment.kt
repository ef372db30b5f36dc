/*
 * Shows a selectable list of order filters taken from the fragment arguments, or an error panel
 * when no filters arrive. onActivityCreated reads the "listener", "check_position" and
 * "filters_meta" arguments and builds a FilterAdapter whose click listener wraps this fragment. A
 * null or empty filter list instead pushes an error through the presenter's view state, and
 * setError swaps between the list and layoutError. The presenter receives the router in onAttach,
 * and its disposables are cleared in onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.valvinix.pharmacy.ErrorView
import app.navigation.BaseFragment
import app.ui.adapters.FilterAdapter
import app.valvinix.listeners.FilterSelectListener
import kotlinx.android.synthetic.main.fragment_filter_order.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Filter
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsMeta
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.FilterOrderPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.Serializable

class FilterOrderFragment : BaseFragment(), ErrorView {
    @InjectPresenter
    lateinit var presenter: FilterOrderPresenter
    lateinit var filterAdapter: FilterAdapter
    var listener: FilterListener? = null

    init {
        // Injection runs in the constructor, so injected members are ready before any lifecycle
        // callback.
        App.instance.appComponent.inject(this)
    }

    override val layoutRes: Int get() = R.layout.fragment_filter_order
    /**
     * A throwaway FragmentScreen is built only to read its screenKey.
     */
    override val screenName: String get() = FragmentScreen(null) { FilterOrderFragment() }.screenKey
    fun onBack() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or key gives null here, but a value of another type throws
        // ClassCastException.
        listener = arguments?.get("listener") as FilterListener?
        filterAdapter = FilterAdapter(ArrayList()).apply {
            // Falls back to 0 when there are no arguments, and getInt also returns 0 for a missing
            // key.
            selectedPosition = arguments?.getInt("check_position") ?: 0
            onFilterClickListener = FilterSelectListener(this@FilterOrderFragment)
        }

        rvFilterOrder.layoutManager = LinearLayoutManager(context)
        rvFilterOrder.isNestedScrollingEnabled = true
        rvFilterOrder.adapter = filterAdapter

        // A missing bundle, a missing "filters_meta" entry and null filters all end in the error
        // branch, just like an empty list.
        val filters = (arguments?.getParcelable("filters_meta") as PurchaseVariantsMeta?)?.filters
        if (!filters.isNullOrEmpty()) {
            filterAdapter.filters = filters
            filterAdapter.notifyDataSetChanged()
        } else presenter.viewState.setError(
            true,
            presenter.resourceManager.getString(R.string.error_invalid_filters),
            null
        )

        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener { onRefresh() }
    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter subscriptions are cleared when the fragment is destroyed, not when only its
        // view is destroyed.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter when the view goes lets the adapter release its old RecyclerView;
        // onActivityCreated sets a new one on the next view.
        rvFilterOrder.adapter = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        // This stays null when the parent is not an ErrorListener, and onResume then skips the
        // submit update.
        errorListener = (parentFragment as? ErrorListener)
    }

    override fun onResume() {
        super.onResume()
        // On every resume the parent's submit action is disabled and its title is set to the
        // filters title.
        errorListener?.setSubmitEnabled(
            false,
            getString(R.string.title_filters)
        )
    }

    override fun onRefresh() {
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            rvFilterOrder.hide()
            layoutError.show()
            // The retry button goes along with the message and timer, so the helper can act on it
            // while it shows the text.
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                message,
                timer,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            rvFilterOrder.show()
            layoutError.hide()
        }
    }

    override fun onGetCode() {
    }

    interface FilterListener : Serializable {
        fun onFilterSelected(filter: Filter, position: Int)
    }
}
