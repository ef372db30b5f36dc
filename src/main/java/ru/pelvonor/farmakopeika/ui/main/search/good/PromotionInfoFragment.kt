/*
 * Lists the promotions passed in the fragment arguments as a Parcelable array under "promo".
 * onCreateView inflates a view binding, sets up the RecyclerView with an empty adapter, attaches a
 * PromotionListener built from this fragment, and then gives the adapter the promotions. As a
 * MessageView, the fragment shows messages it receives as short toasts.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.view.AppComponent
import app.goods.list.MessageView
import app.navigation2.PromotionInfoScreen
import app.navigation.BaseFragment
import app.ui.adapters.PromotionAdapter
import app.belbetec.listeners.PromotionListener
import moxy.presenter.InjectPresenter
import java.util.Objects
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.databinding.FragmentPromotionsBinding
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.presentation.main.search.good.PromotionInfoPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PromotionInfoFragment : BaseFragment(), MessageView {

    private val layoutId: Int = R.layout.fragment_promotions

    private val screenKey: String = FragmentScreen(null, fragmentCreator = PromotionInfoScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: PromotionInfoPresenter

    init {
        // The component's module has to be present before the presenter is created
        Objects.requireNonNull((App.instance.appComponent as AppComponent).navigationModule)
        presenter = PromotionInfoPresenter()
    }

    private lateinit var promoAdapter: PromotionAdapter

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPromotionsBinding

    private var promotions = listOf<Promotion>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null unless the parent fragment implements ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onSignUp() {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This local shadows the property until it is stored just below.
        val binding = FragmentPromotionsBinding.inflate(inflater, container, false)

        this.binding = binding

        // Every array element is cast to Promotion. An absent array gives an empty list.
        promotions = arguments?.getParcelableArray("promo")?.map { it as Promotion } ?: emptyList()

        promoAdapter = PromotionAdapter(mutableListOf())

        binding.rvPromotions.layoutManager = LinearLayoutManager(context)
        (binding.rvPromotions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvPromotions.adapter = promoAdapter
        // The listener is set before the list is assigned and receives this fragment, which is a
        // MessageView.
        promoAdapter.promotionAddListener = PromotionListener(this)
        promoAdapter.promotions = promotions

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showMessage(message: String) {
        // Uses the fragment's current context, which is null once the fragment is detached.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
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

    override fun onRefresh() {
    }
}
