/*
 * Shows a searchable list of cities in a RecyclerView and relays loading, results and back presses
 * between an injected presenter and the parent fragment. The presenter loads cities on every
 * resume and on refresh. It pushes them back through setCities, and setLoading swaps the progress
 * bar and the list. Error and action listeners come from the parent fragment in onAttach. They
 * report the dialog title and ask for a retry when leaving in main mode.
 */
package ru.pelvonor.farmakopeika.ui.auth.city

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_city_list.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import app.common.view.hide
import app.common.view.show
import ru.pelvonor.farmakopeika.domain.models.Location
import app.navigation2.CityListScreen
import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter
import app.auth.city.CityListView
import app.city.picker.CityAdapter as CityListAdapter
import app.ui.city.CitySearchListener
import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject

class CityListFragment : BaseFragment(), CityListView {

    override val layoutRes: Int = R.layout.fragment_city_list
    /**
     * The screen name is the screenKey of a FragmentScreen wrapping CityListScreen.INSTANCE.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = CityListScreen.INSTANCE).screenKey

    @Inject
    @InjectPresenter
    lateinit var presenter: CityListPresenter

    private var isMain: Boolean? = false
    lateinit var cityListAdapter: CityListAdapter

    init {
        // Injecting at construction fills presenter before Moxy calls the binder's
        // providePresenter, which reads this field.
        App.instance.appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If there are no arguments or no "isMain" key, this is null, and the later check against
        // true treats null like false.
        isMain = arguments?.get("isMain") as Boolean?

        cityListAdapter = CityListAdapter(ArrayList())
        cityListAdapter.listener = app.ui.city.CityListView(this)

        rvCity.layoutManager = LinearLayoutManager(context)
        rvCity.adapter = cityListAdapter
        searchView.clearFocus()
        searchView.setHint(getString(R.string.hint_enter_name_city))
        searchView.setOnQueryTextListener(CitySearchListener(this));
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a listener null when the parent lacks that interface, so the later
        // calls through ?. do nothing.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        actionListener = parentFragment as? BaseFragment.ActionListener
    }

    override fun onBackPressed(): Boolean {
        // The screen is left only when resetToCities returns true and the search text is empty;
        // otherwise the title is reported again and the query is cleared. Returning true always
        // consumes the back press.
        if (cityListAdapter.resetToCities() && searchView.getText().isEmpty()) {
            if (isMain == true) {
                navigateToMain()
            } else {
                try {
                    presenter.onBackPressed()
                } catch (e: IllegalStateException) {
                    // An IllegalStateException from the presenter is logged and dropped, so back
                    // still counts as handled.
                    timber.log.Timber.e(e)
                }
            }
        } else {
            errorListener?.onDialogResult(true, getString(R.string.title_select_city), null)
            searchView.setText("")
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is rebuilt in onActivityCreated, so detaching it here leaves nothing bound
        // to the destroyed view.
        rvCity.adapter = null
    }

    override fun navigateToMain() {
        actionListener?.onRetry()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.onDialogResult(true, getString(R.string.title_select_city), null)
        // Cities reload on every resume, not just the first one.
        presenter.loadCities()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // tvNotFound is hidden while loading, but the non-loading branch does not show it
            // again.
            tvNotFound.hide()
            rvCity.hide()
            progressBar.show()
        } else {
            progressBar.hide()
            rvCity.show()
        }
    }

    override fun setCities(cities: List<Location>) {
        cityListAdapter.setLocations(cities)
    }

    private fun selectCity(city: Location) {
    }

    override fun onSignUp() {}
    override fun onRefresh() {
        presenter.loadCities()
    }

    override fun onAction(screen: FragmentScreen) {}
    override fun onGetCode() {}
}
