/*
 * Edits four search filters with switches and reports the chosen values back. onActivityCreated
 * reads the starting flags and a FilterListener from the arguments and sets the switches from
 * them. onBackPressed turns the switch states back into 0/1 flags, hands them to the listener and
 * leaves the screen through the router. onResume disables submit and passes the filters title
 * through the parent's error listener.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.os.Bundle
import app.common.view.AppComponent
import app.common.view.setSubmitEnabled
import app.navigation2.GoodsFilterScreen
import app.navigation.BaseFragment
import kotlinx.android.synthetic.main.fragment_filter.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import java.io.Serializable
import java.util.Objects
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.search.filter.FilterPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class FilterFragment : BaseFragment(), MvpView {

    private val layoutId: Int = R.layout.fragment_filter

    private val screenKey: String = FragmentScreen(null, fragmentCreator = GoodsFilterScreen.INSTANCE).screenKey

    @InjectPresenter
    lateinit var presenter: FilterPresenter

    init {
        // The component's module has to be present before the presenter is created
        Objects.requireNonNull((App.instance.appComponent as AppComponent).navigationModule)
        presenter = FilterPresenter()
    }

    /**
     * Flags use 1 for on and anything else for off. For example, an incoming 2 leaves its switch
     * unchecked.
     */
    var availFilter: Int = 0
    var deliveryFilter: Int = 0
    var onlyRxFilter: Int = 0
    var discountFilter: Int = 0

    var listener: FilterListener? = null

    /**
     * Extends Serializable so an implementation can travel inside the arguments bundle and be read
     * back under "listener".
     */
    interface FilterListener : Serializable {
        fun onFiltersApplied(availFilter: Int, deliveryFilter: Int, onlyRxFilter: Int, discountFilter: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onResume() {
        super.onResume()
        errorListener?.run {
            // Runs only when a parent ErrorListener was found in onAttach. It is given false and
            // the filters title.
            setSubmitEnabled(
                false,
                getString(R.string.title_filters)
            )

        }
    }

    override fun onSignUp() {

    }


    override fun onGetCode() {
    }

    override val screenName: String get() {
        return screenKey
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        availFilter = arguments?.getInt("avail", 0) ?: 0
        deliveryFilter = arguments?.getInt("delivery", 0) ?: 0
        onlyRxFilter = arguments?.getInt("onlyRx", 0) ?: 0
        discountFilter = arguments?.getInt("discount", 0) ?: 0
        // A missing key yields a null listener, so nothing is reported on back press. A value of
        // another type makes the cast throw.
        listener = arguments?.get("listener") as FilterListener?

        switchInStock.isChecked = availFilter == 1
        switchWithDelivery.isChecked = deliveryFilter == 1
        switchOnlyRx.isChecked = onlyRxFilter == 1
        switchOnlyDiscount.isChecked = discountFilter == 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // The values come from the current switches, not from the stored fields. For example, if
        // avail arrived as 0 and the user turned the switch on, availFilter=1 is sent.
        listener?.onFiltersApplied(
            availFilter = if (switchInStock.isChecked) 1 else 0,
            deliveryFilter = if (switchWithDelivery.isChecked) 1 else 0,
            onlyRxFilter = if (switchOnlyRx.isChecked) 1 else 0,
            discountFilter = if (switchOnlyDiscount.isChecked) 1 else 0
        )

        // With no router, the screen is not exited, but true is still returned.
        getRouter()?.exit()

        return true
    }

    override fun onRefresh() {
    }
}
