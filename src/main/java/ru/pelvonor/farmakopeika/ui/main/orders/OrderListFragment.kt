/*
 * Shows the user's orders in two tabs, actual and finished, as a Moxy view driven by an injected
 * OrderListPresenter. The presenter pushes each loaded batch into setOrders, which splits orders
 * into two sets, groups the actual ones under status headers and hands flat lists to two adapters.
 * onResume and onRefresh both call resetList before presenter.loadOrderList, so each load rebuilds
 * the lists from empty sets. Paging fields are public and written by presenter callbacks, and the
 * scroll paginators are given the fragment itself. presenter.isLoading also marks that the auth
 * prompt is showing.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation2.OrderListScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.orders.mvp.OrderListView
import app.navigation.BaseFragment
import app.navigation.view.DividerItemDecoration
import app.orders.ui.ActualOrdersPaginator
import app.orders.ui.FinishedOrdersPaginator
import app.orders.ui.OrderTabSwitchListener
import app.orders.ui.OrderUserChosenHandler
import app.orders.ui.OrderUserSelectedHandler
import app.orders.ui.OrderUserChoiceSource
import app.orders.ui.OrderUserSelectionSource
import app.orders.list.OrderListAdapter
import app.common.view.dpToPx
import app.common.view.hide
import app.common.view.AppComponent
import app.common.view.setTextWithTimer
import app.common.view.show

import com.github.terrakok.cicerone.androidx.FragmentScreen

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_order_list.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.OrderUser
import ru.pelvonor.farmakopeika.domain.models.Status
import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter

class OrderListFragment : BaseFragment(), OrderListView {
    override val layoutRes: Int = R.layout.fragment_order_list
    /**
     * The key comes from a FragmentScreen built around OrderListScreen.INSTANCE, so it matches the
     * screen used for navigation.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = OrderListScreen.INSTANCE).screenKey

    /**
     * The actual adapter reports through the selection handler and the finished one through the
     * choice handler; the first constructor flag also differs between them.
     */
    val actualAdapter: OrderListAdapter by lazy { OrderListAdapter(true, true, OrderUserSelectedHandler(OrderUserSelectionSource(this))) }
    val finishedAdapter: OrderListAdapter by lazy { OrderListAdapter(false, true, OrderUserChosenHandler(OrderUserChoiceSource(this))) }

    /**
     * Dagger fills this field in the init block, so it exists before onAttach sets its router.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: OrderListPresenter

    // Hands the injected instance to Moxy instead of letting it create a new one
    @ProvidePresenter
    fun providePresenter(): OrderListPresenter = presenter

    /**
     * setCurrentPageFinished writes actualPage and setPaginatePageTotalFinished writes
     * actualIncreaseOffset; resetList restores the page and index but leaves the offset as the
     * presenter last set it.
     */
    @JvmField var actualPage = DEFAULT_VALUE
    @JvmField var actualPageIndex = 1
    @JvmField var actualIncreaseOffset = 1

    /**
     * Written by the Closed variants of the paging callbacks and reset the same way by resetList.
     */
    @JvmField var finishedPage = DEFAULT_VALUE
    @JvmField var finishedPageIndex = 1
    @JvmField var finishedIncreaseOffset = 1

    /**
     * Both start true and are set false at the end of the first setOrders.
     */
    @JvmField var firstLoad = true
    @JvmField var initialized = true

    /**
     * Sets, so an order equal to one already held is not listed twice within a load.
     */
    val actualOrders = mutableSetOf<OrderUser>()
    val finishedOrders = mutableSetOf<OrderUser>()

    /**
     * Runs at construction, before any lifecycle callback touches the presenter.
     */
    init {
        (App.instance.appComponent as AppComponent).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rgOrder.setTitles(
            getString(R.string.radio_button_actual_orders),
            getString(R.string.radio_button_finished_orders)
        )
        rgOrder.setOnClickListener(OrderTabSwitchListener(this))

        // One decoration instance is shared by both lists.
        val dividerItemDecoration = DividerItemDecoration(
            ContextCompat.getColor(requireContext(), R.color.colorView), dpToPx(1), 0f, 0f, 0, 0, 48
        )

        recyclerOrdersActual.layoutManager = LinearLayoutManager(context)
        recyclerOrdersActual.adapter = actualAdapter
        recyclerOrdersActual.addItemDecoration(dividerItemDecoration)

        recyclerOrdersFinished.layoutManager = LinearLayoutManager(context)
        recyclerOrdersFinished.adapter = finishedAdapter
        recyclerOrdersFinished.addItemDecoration(dividerItemDecoration)

        // The fragment outlives its view, so orders from a previous view are dropped here.
        actualOrders.clear()
        finishedOrders.clear()

        recyclerOrdersActual.setHasFixedSize(true)
        recyclerOrdersActual.addOnScrollListener(
            ActualOrdersPaginator(
                this,
                recyclerOrdersActual.layoutManager as LinearLayoutManager
            )
        )

        recyclerOrdersFinished.setHasFixedSize(true)
        recyclerOrdersFinished.addOnScrollListener(
            FinishedOrdersPaginator(
                this,
                recyclerOrdersFinished.layoutManager as LinearLayoutManager
            )
        )

        // Kind 0 opens the auth screen; kind 1 reloads through onRefresh.
        btnAuth.setOnClickListener(ButtonClickListener(0, this))
        layoutError.findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener(ButtonClickListener(1, this))

        // The tab follows presenter.isActualTab: the actual tab when true, the finished tab
        // otherwise.
        if (presenter.isActualTab) {
            showTab(0)
        } else {
            showTab(1)
        }
        // isLoading is true after showAuth, so a view rebuilt while auth is pending loads again
        // and clears the flag.
        if (presenter.isLoading) {
            presenter.loadOrderList()
            presenter.isLoading = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onActivityCreated, so the router is set before any click can navigate;
        // errorListener stays null when the parent is not an ErrorListener.
        presenter.router = getRouter()
        errorListener = (parentFragment as? BaseFragment.ErrorListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so subscriptions survive a view rebuild.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        // The lazy adapters live as long as the fragment; detaching them stops the destroyed
        // RecyclerViews from staying registered with them.
        recyclerOrdersActual.adapter = null
        recyclerOrdersFinished.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps this load from merging into orders from the last one.
        resetList()
        presenter.loadOrderList()
        errorListener?.onDialogResult(
            false, getString(R.string.title_orders), null
        )
    }

    override fun onBackPressed(): Boolean {
        return false // Do nothing
    }

    override fun onAction(screen: FragmentScreen) {
        //Do nothing
    }

    fun showTab(position: Int) {
        // The checked index is the other one: position 0 passes 1 and position 1 passes 0.
        rgOrder.setChecked((position + 1) % 2)

        // Any other position leaves both layouts as they were.
        when (position) {
            0 -> {
                layoutActual.visibility = View.VISIBLE
                layoutFinished.visibility = View.GONE
            }
            1 -> {
                layoutActual.visibility = View.GONE
                layoutFinished.visibility = View.VISIBLE
            }
        }
    }

    override fun setOrders(data: List<OrderUser>) {
        layoutAuth.hide()
        constraintLayoutOrders.show()
        actualAdapter.addLoading()
        finishedAdapter.addLoading()

        // Type "check" always goes to finished; status ids then decide, so a "check" order whose
        // status is in uncheckedOrderIds lands in both sets, and one with no status and another
        // type is dropped.
        data.forEach { orderUser ->
            if (orderUser.type == "check") {
                finishedOrders.add(orderUser)
            }
            val status = orderUser.status
            if (status != null) {
                when {
                    status.id in presenter.uncheckedOrderIds -> actualOrders
                        .add(orderUser)
                    status.id in presenter.checkedOrderIds -> finishedOrders
                        .add(orderUser)
                }
            }
        }

        val items = mutableListOf<Any>()
        val itemsFinished = finishedOrders.toList()

        // Keys are sorted by OrderComparator kind 0, ascending; for ids 3 and 1 the header for 1
        // comes first, followed by its orders, then the header for 3.
        val map = actualOrders.groupBy { it.status?.id }
        val sorted = sortedMapOf<Int?, List<OrderUser>>(
            OrderComparator<Int?>()
        )
        sorted.putAll(map)
        for (item in sorted.entries) {
            // The header text is the status name of the first order with that id, followed by a
            // colon.
            val status = actualOrders.find { it.status?.id == item.key }
                ?.let { orderUser ->
                    orderUser.status?.name
                }
            items.add(Status(name = StringBuilder().append(status).append(':').toString()))
            items.addAll(item.value)
        }

        // Every group adds a header, so items is empty only when there are no actual orders.
        tvNoActualOrders.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        tvNoFinishedOrders.visibility = if (itemsFinished.isEmpty()) View.VISIBLE else View.GONE

        actualAdapter.apply {
            this.items = items
            notifyDataSetChanged()
        }

        finishedAdapter.apply {
            // Kind 1 compares rhs before lhs, which reverses the order of created.
            this.items = itemsFinished.sortedWith(OrderComparator<OrderUser>(1))
            notifyDataSetChanged()
        }

        initialized = false
        firstLoad = false
        // Loading rows wrap the rebuild: added at the start and removed here.
        actualAdapter.removeLoading()
        finishedAdapter.removeLoading()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            constraintLayoutOrders.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                message,
                timer,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            constraintLayoutOrders.show()
            layoutError.hide()
        }
    }

    /**
     * Despite the name, these first two setters write the actual tab's fields; the Closed variants
     * write the finished ones.
     */
    override fun setPaginatePageTotalFinished(increaseOffset: Int) {
        actualIncreaseOffset = increaseOffset
    }

    override fun setPaginatePageTotalFinishedClosed(increaseOffset: Int) {
        finishedIncreaseOffset = increaseOffset
    }

    override fun setCurrentPageFinished(currentPage: Int) {
        actualPage = currentPage
    }

    override fun setCurrentPageFinishedClosed(currentPage: Int) {
        finishedPage = currentPage
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            constraintLayoutOrders.hide()
            progressBar.show()
            layoutAuth.hide()
        } else {
            progressBar.hide()
            // A pending auth prompt wins over the list once loading ends.
            if (presenter.isLoading) {
                constraintLayoutOrders.hide()
                layoutAuth.show()
            } else {
                constraintLayoutOrders.show()
                layoutAuth.hide()
            }
        }
    }

    override fun showDialog(dataError: DataError) {
        // Dismissing the error leaves the screen through the router.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun showAuth() {
        // The flag keeps setLoading and a rebuilt view showing the auth prompt.
        presenter.isLoading = true
        constraintLayoutOrders.hide()
        layoutAuth.show()
    }

    override fun hideAuth() {
        presenter.isLoading = false
        constraintLayoutOrders.show()
        layoutAuth.hide()
    }

    override fun onGetCode() {
        // Do nothing
    }

    fun resetList() {
        actualOrders.clear()
        finishedOrders.clear()
        actualPage = DEFAULT_VALUE
        actualPageIndex = 1
        finishedPage = DEFAULT_VALUE
        finishedPageIndex = 1
        // Only the actual list is scrolled back to the top.
        recyclerOrdersActual.layoutManager?.scrollToPosition(0)
    }

    private class ButtonClickListener(
        private val kind: Int,
        private val fragment: OrderListFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> fragment.presenter.router?.navigateTo(
                    FragmentScreen(
                        null,
                        fragmentCreator = ProfileAuthWithStateScreen(
                            true
                        )
                    )
                )
                1 -> fragment.onRefresh()
                else -> throw IllegalStateException()
            }
        }
    }

    // kind 0: ascending by status id, kind 1: newest orders first
    private class OrderComparator<T>(private val kind: Int = 0) : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            when (kind) {
                // Kind 0 treats elements as Int? and kind 1 as OrderUser, so any other element
                // type fails the cast; compareValues orders null before any value.
                0 -> return compareValues(lhs as Int?, rhs as Int?)
                1 -> return compareValues((rhs as OrderUser).created, (lhs as OrderUser).created)
                else -> throw IllegalStateException()
            }
        }
    }

    override fun onRefresh() {
        resetList()
        presenter.loadOrderList()
    }

    companion object {
        /**
         * Starting value for both page counters, restored by resetList.
         */
        const val DEFAULT_VALUE = 0
    }
}
