/*
 * Shows a completed order from the OrderResponse and Variant passed in the fragment arguments. It
 * fills the orders list, the info text, the pharmacy details and the total price, and builds a
 * title from the joined order numbers. The presenter is injected when the fragment is constructed.
 * onAttach then gives it the router and takes errorListener from the parent fragment, and
 * onActivityCreated uses that listener later. Clicks on orders go to FinishOrderRequestListener.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.formatCurrencyDefault
import app.common.view.resizeStringForTitle
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import app.ui.adapters.OrderAdapter
import app.orders.ui.FinishOrderRequestListener
import app.orders.ui.OrderIdMapper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_finish_order.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Variant
import ru.pelvonor.farmakopeika.domain.models.response.OrderResponse
import ru.pelvonor.farmakopeika.presentation.main.orders.finish_order.FinishOrderPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Фрагмент завершения оформления заявки.
 *
 */
class FinishOrderFragment : BaseFragment(), MvpView {

    override val layoutRes: Int = R.layout.fragment_finish_order

    /**
     * The screen key comes from a fresh FragmentScreen that wraps this fragment type.
     */
    override val screenName: String = FragmentScreen { FinishOrderFragment() }.screenKey

    @Inject
    @InjectPresenter
    lateinit var presenter: FinishOrderPresenter

    private var orderResponse: OrderResponse? = null

    private var variant: Variant? = null

    private lateinit var orderAdapter: OrderAdapter

    init {
        // The presenter is supplied by the application component
        App.instance.appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Note: Данная setting позволяет работать с векторными иконками из ресурсов
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // A missing key gives null, and the fields below then show null values; an argument of
        // another type throws ClassCastException.
        orderResponse = arguments?.get("orders") as OrderResponse?
        variant = arguments?.get("variant") as Variant?
        orderAdapter = OrderAdapter(listOf())
        orderAdapter.clickListener = FinishOrderRequestListener(this)
        rvOrders.layoutManager = LinearLayoutManager(context)
        rvOrders.isNestedScrollingEnabled = true
        rvOrders.adapter = orderAdapter

        // The response's list replaces the adapter's list in full, then the whole list is redrawn.
        orderResponse?.orders?.let { orderList ->
            orderAdapter.orders = orderList
            orderAdapter.notifyDataSetChanged()
        }
        orderResponse?.info?.let { info ->
            tvInfoOrder.text = info
        }
        include.findViewById<TextView>(R.id.tvPharmName).text = variant?.pharmacy?.address
        include.findViewById<TextView>(R.id.tvPharmacyWorkTime).text = variant?.pharmacy?.schedule
        tvTotalPrice.text = variant?.totalCost?.formatCurrencyDefault()
        // For two orders A and B this gives the prefix, then mapped A, the separator and mapped B.
        // An empty list gives only the prefix, and a missing response or list gives null.
        val orderNumber = orderResponse?.orders?.joinToString(
            prefix = getString(R.string.title_order_number),
            separator = getString(R.string.title_order_number_separator),
            transform = { OrderIdMapper.INSTANCE.invoke(it) as String }
        )
        // Nothing is set when the parent fragment is not an ErrorListener.
        errorListener?.setSubmitEnabled(
            showDrawerToggle = false,
            title = if (orderNumber != null) {
                // Falls back to the generic order title when resizing returns null.
                orderNumber.resizeStringForTitle(requireActivity())
                    ?: getString(R.string.title_order)
            } else {
                getString(R.string.title_order)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is already injected in init, so it can take the router here, before
        // onActivityCreated runs.
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions once the fragment is destroyed.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView whose view is being torn down.
        rvOrders.adapter = null
    }

    /**
     * This callback and the three below are left empty on this screen.
     */
    override fun onRefresh() {}

    override fun onGetCode() {}

    override fun onSignUp() {}

    override fun onAction(screen: FragmentScreen) {}
}
