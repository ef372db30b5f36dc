/*
 * Shows the card-agreement screen. Ticking the checkbox enables the accept button, which asks the
 * presenter to issue the card, and a phrase in the terms text becomes a touchable link that opens
 * CardTermsScreen through the presenter's router. onAttach gives the presenter its router before
 * onActivityCreated wires these views. The bottom bar is made visible when the activity is
 * created, the parent's submit action is switched off on every resume, and the presenter's
 * disposables are cleared on destroy.
 */
package ru.pelvonor.farmakopeika.ui.main.card.agreement

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.common.view.setSubmitEnabled
import app.navigation2.CardAgreementScreen
import app.navigation2.CardTermsScreen
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import app.ui.links.LinkTouchMovementMethod
import app.ui.links.TouchableSpan
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.android.synthetic.main.fragment_card_agreement.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.agreement.CardAgreementPresenter

class CardAgreementFragment : BaseFragment(), MvpView {

    init {
        App.instance.appComponent.getNavigationModule()
    }

    @InjectPresenter
    var presenter: CardAgreementPresenter = CardAgreementPresenter()

    var bottomNavigation: AHBottomNavigation? = null

    override val screenName: String = FragmentScreen(null, fragmentCreator = CardAgreementScreen.INSTANCE).screenKey

    val layoutId = R.layout.fragment_card_agreement

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // findViewById returns null if the activity has no bottomBar, and the safe call then skips
        // the visibility change.
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)
        bottomNavigation?.visibility = View.VISIBLE

        // The button's enabled state follows every checkbox change; until the first change it
        // keeps the state the layout gives it.
        cbAcceptTerms.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                btnAccept.isEnabled = isChecked
            }
        })

        btnAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(button: View?) {
                presenter.issueCard()
            }
        })

        val linkText = getString(R.string.content_agree_with_terms)
        val link = getString(R.string.link_content_agree_with_terms)
        val linkColor = ContextCompat.getColor(requireContext(), R.color.colorBlue)
        val linkColorPressed = ContextCompat.getColor(requireContext(), R.color.colorDarkBlue)

        if (!(linkText.contains(link) && linkText.isNotEmpty() && link.isNotEmpty())) {
            tvTermsOfUse.text = linkText
        } else {
            val spanTitle = SpannableStringBuilder(linkText)
            val spanStart = linkText.indexOf(link)
            val spanEnd = spanStart + link.length
            spanTitle.setSpan(TermsLinkSpan(linkColor, linkColorPressed, linkColor, linkColorPressed, this),
                spanStart, spanEnd, 0)

            // The link movement method is set only in this branch; plain text keeps the view's
            // default movement method.
            tvTermsOfUse.movementMethod = LinkTouchMovementMethod()
            tvTermsOfUse.text = spanTitle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = this.router
        // The safe cast leaves errorListener null under a parent that is not an ErrorListener, so
        // the onResume call is skipped.
        errorListener = parentFragment as? ErrorListener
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

        errorListener?.setSubmitEnabled(false, getString(R.string.title_card))
    }

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun onGetCode() {  }

    override fun onRefresh() { }

    fun hideProgress() { }

    override fun onAction(screen: FragmentScreen) { }

    /**
     * Keeps a reference to the fragment so that a tap can reach its presenter's router.
     */
    class TermsLinkSpan(colorA: Int, colorB: Int, normalColor: Int, pressedColor: Int, private val fragment: CardAgreementFragment) :
        TouchableSpan(normalColor, pressedColor, false, 4) {

        override fun onClick(view: View) {
            // Because of the safe call, a tap does nothing while the presenter's router is null.
            fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CardTermsScreen.INSTANCE))
        }
    }
}
