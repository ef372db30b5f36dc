/*
 * Shows the card terms as rendered HTML, with a progress indicator while they load and an error
 * block with a repeat button on failure. onViewCreated shows progress, subscribes to
 * getCardCondition with the loaded and error consumers built on the presenter, and registers the
 * subscription with it. The TermsView callbacks below then switch which of the content, error and
 * progress views is visible. Dagger injects the presenter in init, and Moxy reuses it through
 * provideCardTermsPresenter.
 */
package ru.pelvonor.farmakopeika.ui.main.card.terms

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import app.card.terms.TermsErrorConsumer
import app.card.terms.TermsLoadedConsumer
import app.card.terms.TermsView
import app.common.view.hide
import app.common.view.pxToDp
import app.common.view.margin as setMargins
import app.common.view.setTextWithTimer
import app.common.view.show
import app.common.view.setSubmitEnabled as showSubmitButton
import app.navigation.BaseFragment
import app.navigation2.CardTermsScreen
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.terms.TermsPresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import javax.inject.Inject

class CardTermsFragment : BaseFragment(), TermsView {

    @Inject
    @InjectPresenter
    lateinit var presenter: TermsPresenter

    override val layoutRes = R.layout.fragment_card_terms

    override val screenName: String = FragmentScreen(fragmentCreator = CardTermsScreen.INSTANCE).screenKey

    init {
        App.instance.appComponent.inject(this)
    }

    @ProvidePresenter
    fun provideCardTermsPresenter(): TermsPresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent is not an ErrorListener; onResume then leaves the parent's title
        // and submit button untouched.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.showSubmitButton(false, getString(R.string.title_card_terms))
    }

    override fun onBackPressed() = false

    fun onShow() {}

    fun onHide() {}

    override fun onRefresh() {}

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(presenter) {
            viewState.showProgressBar(true)
            // Both consumers receive the presenter, not the fragment, so results reach this view
            // only through it. The subscription is kept by the presenter through addDisposable
            // rather than by the fragment.
            val disposable = mainRepository.getCardCondition().subscribe(
                TermsLoadedConsumer(this),
                TermsErrorConsumer(this)
            )
            addDisposable(disposable)
        }
        val bottomBar = requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)
        // Keep the content above the bottom navigation bar
        with(requireView().findViewById<ScrollView>(R.id.termsCardScrollView)) {
            // Left, top and right margins are copied from the current layout params, falling back
            // to 0 when they are not MarginLayoutParams, so only the bottom changes. The bottom is
            // the bar's pixel height passed through pxToDp.
            setMargins(
                l = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f,
                t = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f,
                r = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin?.toFloat() ?: 0f,
                b = pxToDp(bottomBar.height).toFloat()
            )
        }
    }

    override fun setCondition(conditions: String) {
        // Show the site link as plain text
        var text = conditions.replace(
            "&nbsp;<a href=\"https://shop.example/\">shop.example</a>",
            " www.shop.example"
        )
        val tvCardConditions = requireView().findViewById<TextView>(R.id.tvCardConditions)
        // Drop the "back" link caption that comes along with the bonus card link
        if (text.contains("<a href=\"/uslugi-i-lgoty/bonusnaya-karta/\"")) {
            text = text.replace("Назад", " ")
        }
        // Legacy mode separates block-level elements such as paragraphs with blank lines.
        tvCardConditions.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        // The error branch leaves the progress bar as it is, while the success branch hides it.
        // setTextWithTimer receives the message, the timer string and the repeat button.
        if (isError) {
            requireView().findViewById<LinearLayout>(R.id.layoutCardConditions).hide()
            requireView().findViewById<View>(R.id.layoutErrorTerms).show()
            val layoutErrorTerms = requireView().findViewById<View>(R.id.layoutErrorTerms)
            layoutErrorTerms.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                message,
                timer,
                layoutErrorTerms.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            requireView().findViewById<DottedProgress>(R.id.progressBarTerms).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutCardConditions).show()
            requireView().findViewById<View>(R.id.layoutErrorTerms).hide()
        }
    }

    override fun showProgressBar(show: Boolean) {
        requireView().findViewById<DottedProgress>(R.id.progressBarTerms).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * No dialog is shown here: the error and content views are hidden and the progress bar is
     * shown, which puts the screen back in its loading state.
     */
    override fun showCustomDialog() {
        requireView().findViewById<View>(R.id.layoutErrorTerms).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutCardConditions).visibility = View.GONE
        requireView().findViewById<DottedProgress>(R.id.progressBarTerms).visibility = View.VISIBLE
    }
}
