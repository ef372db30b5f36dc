/*
 * Shows a product name and its list of descriptions, both taken from the fragment arguments under
 * "name" and "description". When the activity is created, bindViews builds an empty adapter,
 * attaches it to the RecyclerView and then fills it from the arguments. The adapter is detached
 * again when the view is destroyed.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.AppComponent
import app.navigation2.DescriptionScreen
import app.navigation.BaseFragment
import app.ui.adapters.DescriptionAdapter
import kotlinx.android.synthetic.main.fragment_description.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import java.util.Objects
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Description
import ru.pelvonor.farmakopeika.presentation.main.search.good.DescriptionPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class DescriptionFragment : BaseFragment(), MvpView {

    private val layoutId: Int = R.layout.fragment_description

    /**
     * Computed once per instance from a FragmentScreen wrapping DescriptionScreen.instance, and
     * returned unchanged by screenName.
     */
    private val screenKey: String = FragmentScreen(null, fragmentCreator = DescriptionScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: DescriptionPresenter

    init {
        // The component's module has to be present before the presenter is created
        Objects.requireNonNull((App.instance.appComponent as AppComponent).navigationModule)
        presenter = DescriptionPresenter()
    }

    private lateinit var descriptionAdapter: DescriptionAdapter

    private var descriptions = listOf<Description>()
    private var productName = ""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViews()
    }

    private fun bindViews() {

        descriptionAdapter = DescriptionAdapter(ArrayList())

        rvGoodDescriptions.layoutManager = LinearLayoutManager(context)
        rvGoodDescriptions.adapter = descriptionAdapter

        // A missing arguments bundle or key leaves the title empty instead of null.
        productName = arguments?.getString("name") ?: ""
        // Each element is cast to Description, so an element of another type throws. A missing
        // array gives an empty list, and the adapter then shows no rows.
        descriptions = arguments?.getParcelableArray("description")?.map { it as Description } ?: emptyList()

        descriptionAdapter.descriptions = descriptions

        tvNameProduct.text = productName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the parent fragment is absent or does not implement ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onSignUp() {

    }

    override fun onGetCode() {
    }

    override val screenName: String get() = screenKey

    override val layoutRes: Int get() = layoutId

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter from the RecyclerView. bindViews creates a fresh adapter on the
        // next onActivityCreated.
        rvGoodDescriptions.adapter = null
    }

    override fun onRefresh() {
    }
}
