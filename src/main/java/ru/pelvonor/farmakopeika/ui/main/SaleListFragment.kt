/*
 * Shows a paged list of discounted goods as the view half of a Moxy MVP pair with
 * SaleListPresenter. The presenter calls the show* methods, and the fragment sends user input back
 * to it through listener objects and the presenter's router: tab clicks, scrolling, retry,
 * category choice and the filter button. binding exists only between onCreateView and
 * onDestroyView, so every binding!! call depends on that window. Paging state lives in
 * currentPage, startPage and totalPages, which the presenter sets through showCurrentPage,
 * showTotalPage and showDischargePages.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.fragment.SaleListActionListener
import app.fragment.SaleListFilterListener
import app.fragment.SaleListGoodListener
import app.fragment.SaleListPaginationListener
import app.ui.adapters.GoodsSaleAdapter
import app.goods.mapper.GoodsMapper
import app.navigation.BaseFragment
import app.navigation.view.SortDialog
import app.navigation2.FilterArgsScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.navigation2.SaleListScreen
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.ui.binding.FilterListBinding
import app.ui.salelist.SaleListView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.Catalog
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SaleListFragment : BaseFragment(), SaleListView {

    private val layoutId: Int = R.layout.fragment_sale_list
    /**
     * Built from a FragmentScreen that is used only to read its key, which screenName then
     * returns.
     */
    private val screenKey: String = FragmentScreen(fragmentCreator = SaleListScreen.instance).screenKey

    lateinit var saleListAdapter: GoodsSaleAdapter

    var binding: FilterListBinding? = null
    /**
     * With these defaults, currentPage + 1 < totalPages is 2 < 2, which is false. So
     * showNextSaleList leaves loading off until showTotalPage raises totalPages.
     */
    var currentPage = 1
    var startPage = 1
    var totalPages = 2
    /**
     * Set here by injection, and Moxy can also overwrite it through the presenter binder's bind.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SaleListPresenter

    val salePresenter: SaleListPresenter
        get() = presenter

    companion object {
        /**
         * Used in place of any null filter value from the presenter when the filter screen is
         * opened.
         */
        const val defaultFilter = 0
    }

    /**
     * Runs at construction, so presenter is set before onAttach reads presenter.router.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        binding!!.radioGroup.setTitles(
            getString(R.string.radio_button_best_price),
            getString(R.string.radio_button_gift)
        )
        binding!!.radioGroup.setOnClickListener(SaleListFilterListener(this))
        binding!!.statusView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.spinner_shape)
        // Starts empty, and showSaleList later replaces its goods.
        saleListAdapter = GoodsSaleAdapter(requireContext(), arrayListOf())
        binding!!.list.layoutManager = LinearLayoutManager(context)
        // Turning off change animations lets the notifyItemChanged calls for favourite and basket
        // marks redraw the row without a crossfade.
        val itemAnimator = binding!!.list.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        saleListAdapter.listener = SaleListActionListener(this)
        saleListAdapter.favoriteListener = SaleListGoodListener(this)
        binding!!.list.adapter = saleListAdapter
        binding!!.errorState.repeatButton.setOnClickListener {
            onRefresh()
        }
        binding!!.list.setHasFixedSize(true)
        // The cast holds because a LinearLayoutManager was assigned to the list above.
        binding!!.list.addOnScrollListener(
            SaleListPaginationListener(
                this,
                binding!!.list.layoutManager as LinearLayoutManager
            )
        )
        binding!!.actionButton.setOnClickListener {
            // Passes the presenter's current discount type, page, region and sort type, each
            // falling back to 0 when null, plus the presenter itself as a constructor argument.
            FragmentScreen(
                fragmentCreator = FilterArgsScreen(
                    salePresenter.filterDiscountType ?: defaultFilter,
                    salePresenter.filterPage ?: defaultFilter,
                    salePresenter.filterRegion ?: defaultFilter,
                    salePresenter.filterSortType ?: defaultFilter,
                    salePresenter
                )
            ).apply {
                salePresenter.router?.navigateTo(this)
            }
        }
    }

    /**
     * Appends one page. For example, if the adapter holds 20 goods and 20 arrive, position is 20
     * and rows 20 to 39 are inserted. Favourite flags come from selectedGoods by Good equality,
     * and loading is switched back on only if another page remains: with currentPage 3 and
     * totalPages 5, 4 < 5 is true.
     */
    override fun showNextSaleList(list: List<Good>) {
        saleListAdapter.loading = false
        val position = saleListAdapter.goods.size
        for (item in list) {
            item.isFavorite = saleListAdapter.selectedGoods.contains(item)
        }
        saleListAdapter.goods.addAll(list)
        saleListAdapter.notifyItemRangeInserted(position, list.size)
        if (currentPage + 1 < totalPages) saleListAdapter.loading = true
    }

    /**
     * Resets both page counters and scrolls to the top, so a fresh first page starts from row 0.
     */
    override fun showDischargePages() {
        currentPage = 1
        startPage = 1
        binding!!.list.layoutManager?.scrollToPosition(0)
    }

    /**
     * goods must really be an ArrayList, because the adapter keeps this same list and
     * showNextSaleList appends into it. The empty-list message appears only when goods is empty.
     */
    override fun showSaleList(goods: List<Good>) {
        saleListAdapter.loading = false
        binding!!.messageView.isVisible = goods.isEmpty()
        saleListAdapter.goods = goods as ArrayList<Good>
        for (item in goods) {
            item.isFavorite = saleListAdapter.selectedGoods.contains(item)
        }
        saleListAdapter.updateBasket(saleListAdapter.basket)
        saleListAdapter.notifyDataSetChanged()
    }

    /**
     * Copies the list and puts a synthetic entry with id 0 at the front, so the caller's list is
     * not changed. Each call replaces the click listener, and every tap opens a new SortDialog
     * that reports its choice to the presenter.
     */
    override fun showCategories(list: List<Catalog>) {
        val all = list.toMutableList()
        all.add(0, Catalog().also {
            it.id = 0
            it.name = getString(R.string.sort_all_categories)
            it.categories = listOf()
        })
        binding!!.statusView.setOnClickListener {
            if (all.isNotEmpty()) SortDialog()
                .also {
                    it.adapter.setItems(all)
                    it.adapter.notifyDataSetChanged()
                    it.listener = salePresenter
                }
                .show(childFragmentManager, "bottom_sheet_size")
        }
    }

    /**
     * A null lastPage keeps the previous total.
     */
    override fun showTotalPage(lastPage: Int?) {
        if (lastPage != null) totalPages = lastPage
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override val screenName: String get() = screenKey

    /**
     * The error layout and the list are shown alternately. The timer text goes to setTextWithTimer
     * along with the repeat button.
     */
    override fun showError(error: Boolean, message: String?, timer: String?) {
        if (error) {
            binding!!.list.hide()
            binding!!.errorState.root.show()
            binding!!.errorState.messageView.setTextWithTimer(message, timer, binding!!.errorState.repeatButton)
        } else {
            binding!!.list.show()
            binding!!.errorState.root.hide()
        }
    }

    /**
     * The progress view and the content container are never visible together.
     */
    override fun showLoading(loading: Boolean) {
        binding!!.progress.isVisible = loading
        binding!!.container.isVisible = !loading
    }

    /**
     * The item is found with indexOf, which uses equality. A good that is not in the list gives
     * -1, getOrNull returns null, and nothing changes.
     */
    override fun setGoodInBasket(good: Good, isBasket: Boolean) {
        saleListAdapter.goods.getOrNull(saleListAdapter.goods.indexOf(good))?.let {
            it.isBasket = isBasket
            saleListAdapter.notifyItemChanged(saleListAdapter.goods.indexOf(good))
        }
    }

    /**
     * A null products list leaves the basket as it is. Otherwise each product becomes an event
     * item with its id as a string and minPrice and count as doubles, each defaulting to 0.0.
     */
    override fun showBasket(cart: Cart) {
        cart.products?.let {
            saleListAdapter.updateBasket(GoodsMapper.mapToGoods(it))
            MindboxEvents.trackSetCart(requireContext(), it.map { item ->
                ProductMindbox(
                    item.id.toString(),
                    item.minPrice?.toDouble() ?: 0.0,
                    item.count?.toDouble() ?: 0.0,
                    false,
                    8
                )
            })
        }
    }

    /**
     * Stores the list for later pages, then notifies only the rows whose flag actually flips. For
     * example, if row 2 becomes a favourite it is set and notified, while unchanged rows hit
     * continue.
     */
    override fun showFavoriteGoods(list: List<Good>) {
        saleListAdapter.selectedGoods = list
        for (i in 0 until saleListAdapter.goods.size) {
            if (list.contains(saleListAdapter.goods[i]) && !saleListAdapter.goods[i].isFavorite) {
                saleListAdapter.goods[i].isFavorite = true
            } else if (!list.contains(saleListAdapter.goods[i]) && saleListAdapter.goods[i].isFavorite) {
                saleListAdapter.goods[i].isFavorite = false
            } else continue
            saleListAdapter.notifyItemChanged(i)
        }
    }

    /**
     * Does nothing if the presenter has no router.
     */
    override fun openAuthScreen() {
        FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true))
            .apply {
                presenter.router?.navigateTo(this)
            }
    }

    override fun showSelectedTab(position: Int) {
        binding!!.radioGroup.setChecked(position)

    }

    override fun showCatalog(name: String) {
        binding!!.statusView.text = name
    }

    /**
     * Reloads the cart and favourites each time the screen resumes, so the basket and favourite
     * marks are refreshed.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadCart()
        presenter.loadFavorites()
        errorListener?.setSubmitEnabled(
            false,
            getString(R.string.title_sales)
        )
    }

    /**
     * Hands the router to the presenter before onActivityCreated wires handlers that use it.
     * errorListener is null if the parent fragment does not implement ErrorListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router

        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is created from the inflated view and stays set until onDestroyView.
        return inflater.inflate(layoutId, container, false).also { view ->
            binding = view?.let { FilterListBinding.bind(it) }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions once the fragment itself is destroyed, not just its
        // view.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter first, because binding is cleared right after and any later
        // binding!! call would throw.
        binding!!.list.setAdapter(null)
        binding = null
    }

    override fun onGetCode() {
         presenter.router?.exit()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(dataError: DataError) {
        // Calls the BaseFragment overload that takes a DataError, and leaves the screen through
        // the router from its callback.
        showError(dataError, this) {
            salePresenter.router?.exit()
        }
    }

    override fun showCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    override fun onAction(screen: FragmentScreen) {

    }

    /**
     * Used by the retry button. It reloads goods, favourites, categories and the cart.
     */
    override fun onRefresh() {
        presenter.loadGoods()
        presenter.loadFavorites()
        presenter.loadCategories()
        presenter.loadCart()
    }
}
