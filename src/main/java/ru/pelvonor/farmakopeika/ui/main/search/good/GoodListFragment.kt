/*
 * Shows a catalogue or search result list of goods as a Moxy view and turns user input into calls
 * on GoodListPresenter. onActivityCreated wires the RecyclerViews, the search field and the
 * buttons, and reads the fragment arguments. onResume, onRefresh and the filter callbacks ask the
 * presenter to reload. The presenter then calls back into the GoodListView methods to show goods,
 * suggestions, errors and loading state. Paging is tracked in currentPage, startPage and lastPage,
 * which the paginator, resetList, setLastPage and setMinPrice share and which decide whether the
 * strict-search item is appended.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.common.view.AppComponent
import app.common.view.clearDrawables
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.goods.mapper.GoodsMapper
import app.goods.list.CityLoadHandler
import app.goods.list.GoodListErrorHandler
import app.goods.list.GoodListView
import app.navigation2.BarcodeReaderScreen
import app.navigation2.DefaultScreen
import app.navigation2.GoodListScreen
import app.navigation2.ProductsFilterScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.navigation.BaseFragment
import app.search.HistoryAdapter
import app.search.SuggestionsAdapter
import app.search.TapAdapter
import app.goods.holder.GoodsAdapter
import app.belbetec.listeners.AddToCartHandler
import app.belbetec.listeners.CreativeDialogHandler
import app.belbetec.listeners.GoodListHolder
import app.belbetec.listeners.HideDropdownClickListener
import app.belbetec.listeners.GoodListPaginator
import app.belbetec.listeners.PromotionsUpdateHandler
import app.belbetec.listeners.RelatedSearchListener
import app.belbetec.listeners.SearchTextCallback
import app.belbetec.listeners.SearchViewListener
import app.belbetec.listeners.SuggestionListener

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.Objects

import kotlinx.android.synthetic.main.fragment_good_list.*

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.Creative
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.Tap
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter

import unnamed.GoodActionHandler
import unnamed.GoodListPresenterAction

class GoodListFragment : BaseFragment(), GoodListView, FilterFragment.FilterListener {

    override val layoutRes = R.layout.fragment_good_list
    var categoryId: Int? = null

    @InjectPresenter
    lateinit var presenter: GoodListPresenter
    /**
     * Screen key of a FragmentScreen built for GoodListScreen.instance, computed once when the
     * fragment is constructed.
     */
    override var screenName: String = FragmentScreen(null, fragmentCreator = GoodListScreen.instance).screenKey
    override fun onAction(screen: FragmentScreen) {}

    /**
     * Page that resetList restores currentPage and startPage to.
     */
    private val firstPage = 1
    @JvmField var startPage = 1
    @JvmField var currentPage = 1
    /**
     * Upper page bound used until setLastPage supplies a non-null value.
     */
    @JvmField var lastPage = 15
    var catalogName = ""
    var barcode = ""
    @JvmField var query = ""
    val historyAdapter by lazy { HistoryAdapter() }
    val suggestionsAdapter by lazy { SuggestionsAdapter() }
    private val tapsAdapter by lazy { TapAdapter() }

    /**
     * Fails fast with a NullPointerException at construction if the application component is not
     * yet available.
     */
    init {
        Objects.requireNonNull(App.instance.appComponent as AppComponent)
    }

    /**
     * Built lazily on first access in onActivityCreated, so the same adapter and its handlers live
     * as long as the fragment, not its view; the callbacks are passed to GoodsAdapter by position
     * and each handler receives this fragment.
     */
    private val goodsAdapter by lazy {
        GoodsAdapter(
            GoodActionHandler(0, this) as (Good) -> Unit,
            GoodActionHandler(1, this) as (Good) -> Unit,
            AddToCartHandler(GoodListHolder(this)) as (Good, Boolean) -> Unit,
            GoodListPresenterAction(0, this),
            GoodActionHandler(2, this) as (Good) -> Unit,
            GoodActionHandler(3, this) as (Good) -> Unit,
            GoodListPresenterAction(1, this),
            PromotionsUpdateHandler(GoodListHolder(this)) as (List<Promotion>) -> Unit,
            CreativeDialogHandler(GoodListHolder(this)) as (Creative) -> Unit
        )
    }

    override fun showDialog(dataError: DataError) {
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set first so that the click listeners installed below, which all navigate through
        // presenter.router, can reach the router.
        presenter.router = router

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        rvGoodList.layoutManager = LinearLayoutManager(context)
        (rvGoodList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvGoodList.adapter = goodsAdapter

        searchView.clearFocus()
        searchView.findViewById<AppCompatAutoCompleteTextView>(R.id.etSearchText).clearDrawables()
        searchView.setOnQueryTextListener(SearchViewListener(this))

        hideDropdown()
        historyAdapter.listener = SuggestionListener(this)
        rvSearchHistoryGoodList.layoutManager = LinearLayoutManager(rvSearchHistoryGoodList.context)
        rvSearchHistoryGoodList.adapter = historyAdapter

        hideDropdown()
        suggestionsAdapter.onSuggestionClick = SearchTextCallback(this) as (String) -> Unit
        rvGoodsSuggestionsGoodList.layoutManager =
            LinearLayoutManager(rvGoodsSuggestionsGoodList.context)
        rvGoodsSuggestionsGoodList.adapter = suggestionsAdapter

        backgroundDim.setOnClickListener(HideDropdownClickListener(this))

        hideDropdown()
        tapsAdapter.listener = RelatedSearchListener(this)
        rvSearchTapsGoodList.layoutManager = FlexboxLayoutManager(rvSearchTapsGoodList.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rvSearchTapsGoodList.adapter = tapsAdapter

        btnScanBarcode.setOnClickListener { presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = BarcodeReaderScreen.instance)) }

        // Bundle.getInt returns 0 for a missing key, so categoryId is null only when there are no
        // arguments at all.
        categoryId = arguments?.getInt("categoryId")
        catalogName = arguments?.getString("catalog_name") ?: ""
        barcode = arguments?.getString("barcode") ?: ""
        query = arguments?.getString("query") ?: ""
        // Prefills the search field only when a query was passed in; an empty query leaves the
        // field untouched.
        if (query.isNotEmpty()) {
            searchView.setText(query)
        }

        layoutNoProduct.findViewById<Button>(R.id.btnMakeRequest).setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = DefaultScreen.INSTANCE))
        }

        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            onRefresh()
        }
        btnFilter.setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProductsFilterScreen(presenter.catalogFilter)))
        }
        // Replaces the filter with a default CatalogFilter and marks it pending before reloading,
        // so the next load runs without the previous filter values.
        layoutNoProductFilter.findViewById<Button>(R.id.btnClearFilters).setOnClickListener {
            presenter.catalogFilter = CatalogFilter()
            presenter.filterPending = true
            presenter.loadInitial()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave both fields null when there is no parent fragment or it does not
        // implement the interface, and later uses go through ?.
        callback = parentFragment as? Marker
        errorListener = parentFragment as? ErrorListener
    }

    /**
     * The adapters are lazy fields of the fragment and outlive its view, so they are detached here
     * before the view is destroyed.
     */
    override fun onDestroyView() {
        rvGoodList.adapter = null
        rvSearchHistoryGoodList.adapter = null
        rvSearchTapsGoodList.adapter = null
        rvGoodsSuggestionsGoodList.adapter = null
        super.onDestroyView()
    }

    /**
     * Every return to the foreground reloads the first page, favourites and cart, so a resumed
     * screen reflects changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_search_in_catalog))
        presenter.loadInitial()
        presenter.loadFavorites()
        presenter.loadCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears earlier search subscriptions so a recreated view does not receive results from
        // the previous one.
        presenter.searchDisposables.clear()
        // The city is loaded only when at least one selected pharmacy has no address; an empty
        // pharmacy list skips the request.
        if (presenter.catalogFilter.pharmacies.isNotEmpty() && presenter.catalogFilter.pharmacies.any { it.address == null }) {
            presenter.searchDisposables.add(presenter.mainRepository.getCity().subscribe(
                CityLoadHandler<Any>(presenter),
                GoodListErrorHandler<Any>(presenter)
            ))
        }
    }

    /**
     * Order matters: the flags are stored, the paging is reset and in-flight loads are cancelled
     * before loadInitial, so no stale page lands in the reset list.
     */
    override fun onFiltersApplied(avail: Int, delivery: Int, onlyRx: Int, discount: Int) {
        presenter.withoutRecipeFlag = onlyRx
        presenter.discountFlag = discount
        presenter.loadState = 2
        presenter.viewState.resetList()
        presenter.loadDisposables.clear()
        presenter.loadInitial()
    }

    /**
     * Despite its name, this shows or hides the empty-after-filter layout and always hides the
     * other not-found views.
     */
    override fun setRefreshing(visible: Boolean) {
        layoutNoProductFilter.visibility = if (visible) View.VISIBLE else View.GONE
        layoutNoProduct.visibility = View.GONE
        tvnNotFound.visibility = View.GONE
    }

    /**
     * A null page count keeps the previous bound, initially 15.
     */
    override fun setLastPage(lastPage: Int?) {
        if (lastPage != null) {
            this.lastPage = lastPage
        }
    }

    /**
     * Builds the horizontal tap bar by inflating one view per tap after removing the old views, so
     * repeated calls replace rather than append.
     */
    override fun showSuggestions(taps: ArrayList<Tap>) {
        llTapBar.removeAllViews()
        if (taps.isNotEmpty()) {
            svTapBar.show()
            taps.forEachIndexed { i, tap ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_tap, null)
                itemView.findViewById<TextView>(R.id.tvItemTapName).text = tap.text
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Margins pad only the outer edges: with three taps the first gets the 16 start
                // margin, the others 8, and only the third gets the 16 end margin; a single tap
                // gets 16 on both sides.
                layoutParams.setMargins(
                    if (i == 0) resources.getDimensionPixelSize(R.dimen.default_margin_16) else resources.getDimensionPixelSize(
                        R.dimen.default_margin_8
                    ),
                    0,
                    if (i == taps.size - 1) resources.getDimensionPixelSize(R.dimen.default_margin_16) else 0,
                    0
                )
                itemView.layoutParams = layoutParams

                // A tap with no relatedSearch only clears focus; otherwise it replaces the query
                // in the field and the presenter, reloads goods and closes the dropdown.
                itemView.setOnClickListener {
                    tap.relatedSearch?.let {
                        query = it
                        searchView.setText(it)
                        presenter.updateQuery(it)
                        presenter.loadGoods()
                        hideDropdown()
                    }
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etSearchText).clearFocus()
                }

                llTapBar.addView(itemView)
            }
        } else {
            svTapBar.hide()
        }
    }

    /**
     * Shows the dropdown only when some adapter has items and the search text field is focused; it
     * hides it once all three are empty, and otherwise leaves it as it is.
     */
    fun updateDropdownVisibility() {
        if (historyAdapter.itemCount > 0 || suggestionsAdapter.itemCount > 0 || tapsAdapter.itemCount > 0) {
            if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etSearchText).isFocused) {
                llDropItemsGoodList.show()
                backgroundDim.show()
            }
        } else if (historyAdapter.itemCount == 0 && suggestionsAdapter.itemCount == 0 && tapsAdapter.itemCount == 0) {
            llDropItemsGoodList.hide()
            backgroundDim.hide()
        }
    }

    /**
     * Each of the three adapter setters below replaces the whole list and then rechecks dropdown
     * visibility.
     */
    override fun showTaps(taps: ArrayList<Tap>) {
        tapsAdapter.taps = taps
        tapsAdapter.notifyDataSetChanged()
        updateDropdownVisibility()
    }

    override fun showBrands(history: ArrayList<String>) {
        historyAdapter.items = history
        historyAdapter.notifyDataSetChanged()
        updateDropdownVisibility()
    }

    override fun showFilters(suggestions: ArrayList<String>) {
        suggestionsAdapter.items = suggestions
        suggestionsAdapter.notifyDataSetChanged()
        updateDropdownVisibility()
    }

    /**
     * With isShow the not-found placeholder is shown with the query inserted into its message;
     * otherwise the list is shown and the placeholder hidden.
     */
    override fun showNotice(query: String, isShow: Boolean) {

        if (isShow) {
            layoutNoProductFilter.hide()
            layoutNoProduct.visibility = View.VISIBLE
            var string =
                SpannableString(getString(R.string.placeholder_search_not_found, query))
            // Bold the query inside the not-found message
            string.setSpan(StyleSpan(Typeface.BOLD), 11, 11 + query.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            layoutNoProduct.findViewById<TextView>(R.id.tvMakeOrderProduct).text = string
        } else {
            rvGoodList.visibility = View.VISIBLE
            layoutNoProduct.visibility = View.GONE
        }

    }

    fun hideDropdown() {
        llDropItemsGoodList.hide()
        backgroundDim.hide()
    }

    /**
     * A cart with null products changes nothing; otherwise the adapter's basket marks are updated
     * and the cart is sent to Mindbox, with a missing price or count sent as 0.
     */
    override fun showCart(cart: Cart) {
        cart.products?.let { products ->
            goodsAdapter.updateBasket(GoodsMapper.mapToGoods(products))
            MindboxEvents.trackSetCart(requireContext(),
                products.map { ProductMindbox(it.id.toString(), (it.minPrice ?: 0f).toDouble(), (it.count ?: 0).toDouble(), false, 8) })
        }
    }

    /**
     * Clearing before setting forces a full rebind. The strict-search item is added only when at
     * least two pages remain: currentPage 13 with lastPage 15 adds it, and 14 does not.
     */
    override fun showGoods(goods: List<Good>) {
        goodsAdapter.setGoods(listOf())
        goodsAdapter.setGoods(goods)
        if (currentPage + 1 < lastPage) {
            goodsAdapter.addStrictSearch()
        }
    }

    /**
     * Clears earlier scroll listeners before adding a new paginator, so repeated results leave
     * only one paginator attached.
     */
    override fun showProducts(goods: List<Any>) {
        rvGoodList.setHasFixedSize(true)
        rvGoodList.clearOnScrollListeners()
        rvGoodList.addOnScrollListener(GoodListPaginator(this, rvGoodList.layoutManager as LinearLayoutManager))

        goodsAdapter.setGoods(listOf())

        // An empty result shows the not-found notice for whatever text is currently in the search
        // field.
        if (goods.isEmpty()) {
            showNotice(searchView.getText(), true)
        }

        goodsAdapter.setGoods(goods)

        // Unlike showGoods, one remaining page is enough here: currentPage 14 with lastPage 15
        // adds the strict-search item.
        if (currentPage < lastPage) {
            goodsAdapter.addStrictSearch()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun onSignUp() {
        presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    /**
     * On error the list is replaced by the error layout; the retry button is passed to
     * setTextWithTimer together with the message and the timer text.
     */
    override fun showError(isError: Boolean, message: String, timer: String) {
        if (isError) {
            rvGoodList.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(message, timer, layoutError.findViewById<Button>(R.id.btnRepeat))
        } else {
            rvGoodList.show()
            layoutError.hide()
        }
    }

    /**
     * The filter button is disabled while loading, so filters cannot be opened during a request.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            btnFilter.isEnabled = false
            tvnNotFound.hide()
            rvGoodList.hide()
            layoutNoProductFilter.hide()
            progressBar.show()
        } else {
            btnFilter.isEnabled = true
            progressBar.hide()
            rvGoodList.show()
        }
    }

    override fun updateGood(good: Good, isBasket: Boolean) {
        goodsAdapter.setInBasket(good, isBasket)
    }

    override fun appendGoods(list: List<Good>) {
        goodsAdapter.updateFavorites(list)
    }

    /**
     * The presenter is told after the fragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Returns to page 1 and scrolls to the top, so the next load starts a fresh list.
     */
    override fun resetList() {
        currentPage = firstPage
        startPage = firstPage
        rvGoodList.layoutManager?.scrollToPosition(0)
    }

    /**
     * Stores the given page number as currentPage, which the strict-search checks and the
     * paginator read.
     */
    override fun setMinPrice(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * Resets paging before reloading and puts the saved query back into the search field if there
     * is one.
     */
    override fun onRefresh() {
        resetList()
        presenter.loadInitial()
        presenter.loadCart()
        presenter.loadFavorites()
        if (query.isNotEmpty()) {
            searchView.setText(query)
        }
    }

    fun requirePresenter(): GoodListPresenter = presenter

    companion object {
        /**
         * Goods requested per page.
         */
        const val PAGE_SIZE = 12
    }
}
