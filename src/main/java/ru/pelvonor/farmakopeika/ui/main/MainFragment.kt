/*
 * Shows a looping slide pager, a horizontal sale list and a news list, acting as the Moxy view of
 * an injected MainPresenter. The presenter sends data and per-section error states back through
 * the MainView setters, and the button, item and search listeners call back into this fragment or
 * its presenter. On view creation, any pending deep link in the activity intent is posted to
 * DeepLinkRunnable and then removed from the intent. Every binding access assumes a call between
 * onCreateView and onDestroyView, because binding is nulled when the view is destroyed.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.goods.mapper.GoodsMapper
import app.main.MainView
import app.navigation.BaseFragment
import app.navigation.view.ErrorDialog.ErrorActionListener
import app.navigation2.MainScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.payment.wasLaunchedFromRecent
import app.fragment.MainGoodActionListener
import app.fragment.MainGoodListener
import app.fragment.MainNewsClickListener
import app.fragment.MainSearchListener
import app.fragment.MainSlideListener
import app.ui.adapters.NewsAdapter
import app.ui.adapters.SaleAdapter
import app.ui.adapters.SliderAdapter
import app.ui.binding.SearchScreenBinding
import com.asksira.loopingviewpager.LoopingViewPager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.News
import ru.pelvonor.farmakopeika.domain.models.Slider
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class MainFragment : BaseFragment(), MainView, ErrorActionListener {

    /**
     * The dependency graph sets this field in init, and provideSearchScreenPresenter hands it to
     * Moxy, so the view is bound to the injected instance rather than to one built by Moxy.
     */
    @InjectPresenter
    @Suppress("DEPRECATION")
    lateinit var presenter: MainPresenter

    override val layoutRes = R.layout.fragment_main
    override val screenName = FragmentScreen(null, fragmentCreator = MainScreen.instance).screenKey

    private var binding: SearchScreenBinding? = null

    private lateinit var adapter: SliderAdapter
    private lateinit var saleAdapter: SaleAdapter
    private lateinit var newsAdapter: NewsAdapter

    /**
     * Injection runs at construction, so presenter exists before Moxy asks for it and before
     * onAttach assigns its router.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // It is skipped when wasLaunchedFromRecent reports true, and data is cleared after posting
        // so that a later onViewCreated on the same activity intent does not replay the link.
        val deeplink = requireActivity().intent.data
        if (deeplink != null) {
            if (requireActivity().intent.wasLaunchedFromRecent().not()) {
                // Posting defers navigation until the view is attached and the current creation
                // pass has finished, instead of navigating from inside onViewCreated.
                binding!!.root.post(DeepLinkRunnable(0, deeplink, this))
                requireActivity().intent.data = null
            }
        }

        // A push payload path is handled the same way, but it is posted even when launched from
        // recents; removing the extra makes it run once.
        val notificationDeeplink = requireActivity().intent.getStringExtra("payload")
        if (notificationDeeplink != null) {
            binding!!.root.post(DeepLinkRunnable(1, notificationDeeplink, this))
            requireActivity().intent.removeExtra("payload")
        }
    }

    @ProvidePresenter
    @Suppress("DEPRECATION")
    fun provideSearchScreenPresenter(): MainPresenter {
        return presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchScreenBinding.inflate(inflater, container, false)
        binding!!.searchView.clearFocus()

        binding!!.searchView.setOnMainClickListener(MainSearchListener(this))

        adapter = SliderAdapter(requireActivity(), ArrayList())
        adapter.listener = MainSlideListener(this)
        binding!!.slidesPager.adapter = adapter

        saleAdapter = SaleAdapter(context, ArrayList())

        binding!!.quizList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding!!.quizList.isNestedScrollingEnabled = false
        // The cast assumes the list keeps a SimpleItemAnimator such as the default one. Turning
        // off change animations keeps basket and favorite updates from cross-fading the card.
        val animator = binding!!.quizList.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        binding!!.quizList.adapter = saleAdapter
        saleAdapter.actionListener = MainGoodActionListener(this)
        saleAdapter.favoriteListener = MainGoodListener(this)

        newsAdapter = NewsAdapter(ArrayList(), context)
        binding!!.researchList.layoutManager = LinearLayoutManager(context)
        binding!!.researchList.adapter = newsAdapter
        binding!!.researchList.isNestedScrollingEnabled = false
        newsAdapter.newsClickListener = MainNewsClickListener(this)

        // These ids select ButtonClickListener's action: 0 to 2 navigate, and the repeat buttons
        // of the four state panels use ids 3 to 6, which all reload through onRefresh.
        binding!!.closeButton.setOnClickListener(ButtonClickListener(0, this))
        binding!!.primaryButton.setOnClickListener(ButtonClickListener(1, this))
        binding!!.secondaryButton.setOnClickListener(ButtonClickListener(2, this))

        binding!!.stateView.repeatButton.setOnClickListener(ButtonClickListener(3, this))
        binding!!.loadingState.repeatButton.setOnClickListener(ButtonClickListener(4, this))
        binding!!.emptyState.repeatButton.setOnClickListener(ButtonClickListener(5, this))
        binding!!.errorState.repeatButton.setOnClickListener(ButtonClickListener(6, this))

        return binding!!.root
    }

    /**
     * Each section error setter swaps its content for a state panel and passes the message, the
     * timer and that panel's repeat button to setTextWithTimer. Slider errors use stateView,
     * promos use loadingState, news uses emptyState, and the whole screen uses errorState inside
     * panel.
     */
    override fun setSliderError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            binding!!.group.hide()
            binding!!.stateView.root.show()
            binding!!.stateView.messageView.setTextWithTimer(
                message,
                timer,
                binding!!.stateView.repeatButton
            )
        } else {
            binding!!.group.show()
            binding!!.stateView.root.hide()
        }
    }

    override fun setPromoError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            binding!!.quizList.hide()
            binding!!.loadingState.root.show()
            binding!!.loadingState.messageView.setTextWithTimer(
                message,
                timer,
                binding!!.loadingState.repeatButton
            )
        } else {
            binding!!.quizList.show()
            binding!!.loadingState.root.hide()
        }
    }

    override fun setNewsError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            binding!!.researchList.hide()
            binding!!.emptyState.root.show()
            binding!!.emptyState.messageView.setTextWithTimer(
                message,
                timer,
                binding!!.emptyState.repeatButton
            )
        } else {
            binding!!.researchList.show()
            binding!!.emptyState.root.hide()
        }
    }

    override fun setAllError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            binding!!.scrollView.hide()
            binding!!.panel.show()
            binding!!.errorState.messageView.setTextWithTimer(
                message,
                timer,
                binding!!.errorState.repeatButton
            )
        } else {
            binding!!.scrollView.show()
            binding!!.panel.hide()
        }
    }

    /**
     * setLoading(false) shows scrollView whatever setAllError last set, so the order of these two
     * calls decides what stays visible.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding!!.scrollView.hide()
            binding!!.progress.show()
        } else {
            binding!!.progress.hide()
            binding!!.scrollView.show()
        }
    }

    /**
     * Null and empty both hide the news header, title and primaryButton, but only a non-null list
     * reaches the adapter: null keeps the previous items, while an empty list clears them. The
     * cast requires an ArrayList at runtime.
     */
    override fun setNews(news: List<News>?) {
        val isVisible = !news.isNullOrEmpty()
        binding!!.overtitleText.isVisible = isVisible
        binding!!.headerContainer.isVisible = isVisible
        binding!!.primaryButton.isVisible = isVisible

        news?.let {
            newsAdapter.news = news as ArrayList<News>
            newsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike setNews, the adapter always receives the list, so an empty one clears the sale row as
     * well as hiding its header.
     */
    override fun setSale(sale: List<Good>) {
        val isVisible = sale.isNotEmpty()
        binding!!.changedTitleText.isVisible = isVisible
        binding!!.footerContainer.isVisible = isVisible
        binding!!.secondaryButton.isVisible = isVisible
        saleAdapter.setGoodsToShow(sale)
    }

    override fun setGoodInBasket(good: Good, isBasket: Boolean) {
        saleAdapter.updateBasket(good, isBasket)
    }

    override fun setCity(name: String) {
        (parentFragment?.parentFragment as? MainFlowFragment)?.setNameCity(name)
    }

    /**
     * A cart with null products changes nothing. Otherwise the products reach the sale adapter as
     * Goods, and trackSetCart receives each id as text, with a null price or count sent as 0.0;
     * for example, price 120 and count null become 120.0 and 0.0.
     */
    override fun setBasket(cart: Cart) {
        cart.products?.let {
            val goods = GoodsMapper.mapToGoods(it)
            saleAdapter.setBasketGoods(goods)

            MindboxEvents.trackSetCart(
                requireContext(),
                it.map { product ->
                    ProductMindbox(
                        product.id.toString(),
                        product.price?.toDouble()?: 0.0,
                        product.count?.toDouble() ?: 0.0, false, 8
                    )
                }
            )
        }
    }

    override fun setFavoriteGoods(list: List<Good>) {
        saleAdapter.setFavorites(list)
    }

    /**
     * Only an explicit cityNotFound of false shows the error dialog; true or null asks the
     * presenter for the city id instead.
     */
    override fun showDialog(dataError: DataError) {
        if (dataError.cityNotFound == false) {
            showError(dataError, this) {}
        } else {
            presenter.getCityId()
        }
    }

    override fun showWeb(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onAction(screen: FragmentScreen) {}

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun onSignUp() {
        presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reloads favorites, then main data, then the cart.
     */
    override fun onRefresh() {
        presenter.loadFavorites()
        presenter.loadData()
        presenter.loadCart()
    }

    /**
     * Each return to the screen reloads the cart and main data but not favorites, and passes the
     * app name to the parent's error listener when onAttach found one.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadCart()
        presenter.loadData()
        errorListener?.onDialogResult(true, getString(R.string.app_name), null)
    }

    /**
     * The router must reach the presenter here, before any listener navigates through
     * presenter.router. errorListener stays null unless the parent fragment implements
     * ErrorListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    /**
     * Adapters are detached before binding is nulled so that the lists and the pager release them
     * along with the view.
     */
    override fun onDestroyView() {
        binding!!.researchList.adapter = null
        binding!!.quizList.adapter = null
        binding!!.slidesPager.setAdapter(null)
        binding = null
        super.onDestroyView()
    }

    /**
     * A null or empty slide list hides the pager and indicator and leaves the adapter's old items,
     * but the reset below still runs.
     */
    override fun setSliders(sliders: Slider) {
        if (sliders.slides.isNullOrEmpty()) {
            binding!!.indicator.hide()
            binding!!.slidesPager.hide()
        } else {
            adapter.setItemList(sliders.slides)
        }

        binding!!.indicator.apply {
            clearSelection()
            count = binding!!.slidesPager.indicatorCount
        }

        binding!!.slidesPager.apply {
            reset()
            // Keeps the highlighted dot in step with the page the pager reports, and ignores
            // progress updates.
            setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
                override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                    binding!!.indicator.selection = newIndicatorPosition
                }

                override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                }
            })
            setIndicatorSmart(true)
        }

        // Pager pages are shifted by one because of the looping copy at the start
        binding!!.indicator.setClickListener { position ->
            binding!!.slidesPager.setCurrentItem(position + 1)
        }
        // Opens on the first real slide, which matches indicator dot 0.
        binding!!.slidesPager.setCurrentItem(1)
        binding!!.indicator.selection = 0
    }
}
