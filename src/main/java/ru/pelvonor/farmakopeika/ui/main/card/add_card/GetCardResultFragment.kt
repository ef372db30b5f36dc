/*
 * Shows the result of a bonus-card request, filling the title, body, action button and checkbox
 * from fragment arguments stored under "result", "type" and "message". The presenter is injected
 * through its Moxy binder and gets the router in onAttach. Its disposables are cleared in
 * onDestroy. In onViewCreated, only ResultState.ERROR takes the error branch, and any other result
 * value, null included, gets the success body and button.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.view.setSubmitEnabled
import app.navigation2.GetCardResultScreen
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_bonus_card_result.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.GetCardPresenter
import unnamed.OrderCardClickListener

class GetCardResultFragment : BaseFragment(), MvpView {

    init {
        App.instance.appComponent.getNavigationModule()
    }

    @InjectPresenter
    var presenter = GetCardPresenter()

    var bottomNavigation: AHBottomNavigation? = null

    val layoutId = R.layout.fragment_bonus_card_result

    override val screenName = FragmentScreen(null, fragmentCreator = GetCardResultScreen.INSTANCE).screenKey

    /**
     * Read lazily on first access, so the bundle is consulted once and the value is kept
     * afterwards. It is null when there are no arguments or no entry for the key.
     */
    val resultArg: Serializable? by lazy {
        arguments?.getSerializable("result")
    }

    val typeArg: Serializable? by lazy {
        arguments?.getSerializable("type")
    }

    val messageArg: Serializable? by lazy {
        arguments?.getSerializable("message")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = this.router
        // The safe cast leaves errorListener null when the parent is missing or is not an
        // ErrorListener, and the call in onResume then does nothing.
        errorListener = parentFragment as? ErrorListener
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the parent's submit action is switched off under the card
        // title each time this screen comes back to the front.
        errorListener?.setSubmitEnabled(false, getString(R.string.title_card))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only ERROR shows the message argument, through toString, and uses the generic error text
        // when there is no message. Other results pick their text by typeArg, and a missing or
        // unknown type gets the creating wording.
        tvResultBody.text = when (result) {
            ResultState.ERROR -> {
                messageArg?.toString() ?: getString(R.string.error_bonus_card_creating)
            }

            else -> {
                when (typeArg) {
                    CardAction.CREATING -> getString(R.string.success_bonus_card_creating)
                    CardAction.ADDING -> getString(R.string.success_bonus_card_adding)
                    else -> getString(R.string.success_bonus_card_creating)
                }
            }
        }

        // Here only SUCCESS gets the success label, which is the reverse of the body check. With
        // no result argument the screen shows the error title above the success body and a
        // Continue button.
        tvResultTitle.text = getString(when (result) {
            ResultState.SUCCESS -> R.string.label_success
            else -> R.string.label_error
        })

        when (result) {
            ResultState.ERROR -> {
                btnResultAction.text = getString(R.string.btn_return)
                // The listener gets 0 in the error case and 1 otherwise, together with this
                // fragment.
                btnResultAction.setOnClickListener(OrderCardClickListener(0, this))
            }
            else -> {
                btnResultAction.text = getString(R.string.btn_continue)
                btnResultAction.setOnClickListener(OrderCardClickListener(1, this))
            }
        }

        // The checkbox stays enabled for every result except ERROR.
        cbCardResult.isEnabled = result != ResultState.ERROR
    }

    val result: Serializable?
        get() = resultArg

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun onGetCode() {  }

    override fun onRefresh() {  }

    fun hideProgress() { }

    override fun onAction(screen: FragmentScreen) { }

    /**
     * Values expected under the "result" argument; onViewCreated compares them by equality.
     */
    enum class ResultState {
        ERROR,
        SUCCESS
    }

    /**
     * Values expected under the "type" argument; they choose between the two success messages.
     */
    enum class CardAction {
        CREATING,
        ADDING
    }
}
