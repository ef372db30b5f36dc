/*
 * Shows a product catalog list with a search field and a dropdown of search history, suggestions
 * and related-search chips, acting as the view side of SearchPresenter. The presenter pushes data
 * in through setCatalog, setSearchHistory, setGoodsSuggestions and setTaps. Each of the three
 * dropdown setters recomputes the dropdown's visibility from the item counts of all three
 * adapters. Views and listeners are wired in onActivityCreated, after onAttach has already handed
 * the presenter its router for navigation clicks. Back presses walk up the presenter's catalog
 * hierarchy before the host handles them.
 */
package ru.pelvonor.farmakopeika.ui.main.search

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager

import app.common.view.hide
import app.common.view.hideKeyboard
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.BarcodeReaderScreen
import app.navigation2.DefaultScreen
import app.navigation2.SearchScreen2
import app.search.view.SearchView
import app.navigation.BaseFragment
import app.ui.adapters.CatalogAdapter
import app.search.ui.CatalogClickListener
import app.search.ui.RelatedSearchListener
import app.search.ui.SearchBackClickListener
import app.search.ui.SearchQueryObserver
import app.search.ui.SearchViewListener
import app.search.ui.SuggestionActionListener
import app.search.HistoryAdapter
import app.search.SuggestionsAdapter
import app.search.TapAdapter

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.android.synthetic.main.layout_error.view.*
import kotlinx.android.synthetic.main.layout_no_product.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Catalog
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Tap
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter

class SearchFragment : BaseFragment(), SearchView {

    /**
     * Filled by field injection in init and returned from providePresenter, so Moxy gets this
     * injected instance rather than building its own.
     */
    @InjectPresenter
    lateinit var presenter: SearchPresenter
    /**
     * Nothing in this class changes it, so unless it is set from elsewhere, going back scrolls the
     * list to index 0.
     */
    @JvmField var scrollPosition = NO_POSITION
    override var screenName: String = FragmentScreen(fragmentCreator = SearchScreen2.instance).screenKey

    val layoutId = R.layout.fragment_search
    /**
     * Nullable because arguments?.getBoolean yields null when the fragment has no arguments; only
     * true opens the keyboard.
     */
    var openFromMain: Boolean? = false
    /**
     * Created in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var catalogAdapter: CatalogAdapter
    /**
     * The dropdown adapters live as long as the fragment, longer than its view; onDestroyView
     * detaches them from their RecyclerViews.
     */
    private val suggestionsAdapter = SuggestionsAdapter()
    private val historyAdapter = HistoryAdapter()
    private val tapsAdapter = TapAdapter()

    /**
     * Runs at construction, so presenter exists before onAttach assigns its router.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    @ProvidePresenter
    fun providePresenter(): SearchPresenter {
        return presenter
    }

    override val layoutRes: Int get() = layoutId

    override fun onRefresh() {
        presenter.loadCatalog()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            rvGoodList.hide()
            progressBar.show()
        } else {
            rvGoodList.show()
            progressBar.hide()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            rvGoodList.hide()
            layoutError.show()
            layoutError.tvMessage.setTextWithTimer(message, timer, layoutError.btnRepeat)
        } else {
            rvGoodList.show()
            layoutError.hide()
        }
    }

    override fun showDialog(dataError: DataError) {

        // The callback given to showError exits the current screen through the presenter's router;
        // with a null router it does nothing.
        showError(dataError, this) { presenter.router?.exit() }

    }

    override fun setCatalog(catalog: List<Catalog>) {
        // Wraps the incoming list in a new ArrayList, and refreshes the whole list because no
        // item-level diff is computed.
        catalogAdapter.catalogs = ArrayList(catalog)
        catalogAdapter.notifyDataSetChanged()
    }

    override fun setSearchHistory(history: ArrayList<String>) {
        getHistoryAdapter().items = history
        getHistoryAdapter().notifyDataSetChanged()
        // Visibility is judged across all three adapters, so an empty history does not close a
        // dropdown that still has suggestions or taps.
        updateDropdownVisibility()
    }

    override fun setGoodsSuggestions(suggestions: ArrayList<String>) {
        getSuggestionsAdapter().items = suggestions
        getSuggestionsAdapter().notifyDataSetChanged()
        updateDropdownVisibility()
    }

    override fun setTaps(taps: ArrayList<Tap>) {
        getTapsAdapter().taps = taps
        getTapsAdapter().notifyDataSetChanged()
        updateDropdownVisibility()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        catalogAdapter = CatalogAdapter(
            ArrayList()
        )
        catalogAdapter.onItemClickListener = CatalogClickListener(this)
        rvGoodList.layoutManager = LinearLayoutManager(context)
        rvGoodList.adapter = catalogAdapter
        searchView.setOnQueryTextListener(SearchViewListener(this))
        hideDropdown()
        getHistoryAdapter().listener = SuggestionActionListener(this)
        rvSearchHistory.layoutManager = LinearLayoutManager(rvSearchHistory.context)
        rvSearchHistory.adapter = getHistoryAdapter()
        hideDropdown()

        getSuggestionsAdapter().onSuggestionClick = SearchQueryObserver(this) as (String) -> Unit
        rvGoodsSuggestions.layoutManager = LinearLayoutManager(rvGoodsSuggestions.context)
        rvGoodsSuggestions.adapter = getSuggestionsAdapter()
        backgroundDim.setOnClickListener(SearchBackClickListener(this))
        hideDropdown()

        getTapsAdapter().listener = RelatedSearchListener(this)
        // ROW with WRAP places tap chips left to right and moves on to a new line when a row is
        // full.
        val layoutManager = FlexboxLayoutManager(rvSearchTaps.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rvSearchTaps.layoutManager = layoutManager
        rvSearchTaps.adapter = getTapsAdapter()

        // getBoolean gives false for a missing key, but the whole expression is null when
        // arguments is null.
        openFromMain = arguments?.getBoolean("open_from_main")
        //сканер штрих-кода
        btnScanBarcode.setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = BarcodeReaderScreen.instance))
        }
        layoutError.btnRepeat.setOnClickListener { onRefresh() }
        //сворачиваем клавиатуру при нажатии на назад
        btn_back.setOnClickListener {
            view?.hideKeyboard()
        }
        //открываем поиск сразу, если переход с главной
        if (openFromMain == true) {
            // Clearing presenter.initialized makes later runs of this block skip opening the
            // keyboard until the flag is set true again.
            if (presenter.initialized) {
                searchView.showKeyboard()
                presenter.initialized = false
            }
        }
        //Показываем окно отправки заявки
        layoutNoProduct.btnMakeRequest.setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = DefaultScreen.INSTANCE))
        }
    }

    /**
     * Returns false when the presenter has no current catalog, leaving the back press to the
     * caller. Otherwise it shows the current catalog's categories and steps presenter.catalog to
     * its parent, consuming the press. Example: with catalog C whose parent is P, one press shows
     * C's categories and sets catalog to P. When a step reaches a null parent, the next press
     * returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (presenter.catalog == null) {
            false
        } else {
            presenter.viewState.setLoading(true)
            presenter.catalog?.categories?.let {
                presenter.viewState.setCatalog(it)
                presenter.catalog = presenter.catalog?.parent
            }
            presenter.viewState.setLoading(false)
            // Restores the list position after the list contents have been replaced.
            rvGoodList.layoutManager?.scrollToPosition(scrollPosition)
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables when the fragment itself is destroyed, not merely its
        // view.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        // Nulling the adapters drops their link to RecyclerViews that are about to be destroyed
        // while the adapter fields live on; this is done before super.onDestroyView.
        rvGoodList.adapter = null
        rvSearchHistory.adapter = null
        rvSearchTaps.adapter = null
        rvGoodsSuggestions.adapter = null

        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = getRouter()
        // The as? casts leave callback and errorListener null when there is no parent fragment or
        // it does not implement the interface.
        callback = parentFragment as? Marker
        errorListener = parentFragment as? ErrorListener
    }

    override fun onPause() {
        super.onPause()
        getHistoryAdapter().HistoryFilter().filter("")
        getSuggestionsAdapter().SuggestionFilter().filter("")
    }

    override fun onResume() {
        super.onResume()
        // Disables the parent's submit action and gives it the catalog-search title; skipped when
        // errorListener is null.
        errorListener?.let { it.setSubmitEnabled(false, getString(R.string.title_search_in_catalog)) }
        // Reloads the catalog on every resume, the first one included.
        presenter.loadCatalog()
    }

    fun hideDropdown() {
        llDropItems.hide()
        backgroundDim.hide()
    }

    /**
     * Shows the dropdown only when at least one adapter has items and etSearchText has focus, and
     * hides it when all three are empty. With items but no focus, its current visibility is left
     * unchanged. Example: history 3, suggestions 0, taps 0, field focused → shown.
     */
    fun updateDropdownVisibility() {
        if (
            getHistoryAdapter().itemCount > 0
            || getSuggestionsAdapter().itemCount > 0
            || getTapsAdapter().itemCount > 0
        ) {
            if (etSearchText.isFocused) {
                llDropItems.show()
                backgroundDim.show()
            }
        }
        if (getHistoryAdapter().itemCount == 0
            && getSuggestionsAdapter().itemCount == 0
            && getTapsAdapter().itemCount == 0
        ) {
            llDropItems.hide()
            backgroundDim.hide()
        }
    }

    /**
     * No-op implementations of view callbacks this screen does not act on.
     */
    override fun onGetCode() {}

    override fun onSignUp() {}

    override fun onAction(screen: FragmentScreen) {}

    fun getHistoryAdapter(): HistoryAdapter {
        return historyAdapter
    }

    fun getSuggestionsAdapter(): SuggestionsAdapter {
        return suggestionsAdapter
    }

    fun getTapsAdapter(): TapAdapter {
        return tapsAdapter
    }

    fun requirePresenter(): SearchPresenter = presenter

    companion object {
        const val NO_POSITION = 0
    }
}
