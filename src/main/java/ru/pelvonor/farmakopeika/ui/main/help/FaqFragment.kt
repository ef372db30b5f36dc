/*
 * Shows a single FAQ entry passed in the "faq" argument, rendering its answer and question as
 * compact HTML. The question is also passed to the parent's ErrorListener through
 * setSubmitEnabled. The presenter comes from the app component at construction, and the refresh
 * and action callbacks do nothing.
 */
package ru.pelvonor.farmakopeika.ui.main.help

import android.content.Context
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import kotlinx.android.synthetic.main.fragment_faq.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Faq
import ru.pelvonor.farmakopeika.presentation.main.help.faq.FaqPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class FaqFragment : BaseFragment(),
    MvpView {

    @InjectPresenter
    lateinit var presenter: FaqPresenter
    private var faq: Faq? = null
    private val layoutId = R.layout.fragment_faq
    private val screenKey = FragmentScreen { FaqFragment() }.screenKey

    init {
        presenter = App.instance.appComponent.provideFaqPresenter()
    }

    override fun onSignUp() {}
    override val layoutRes: Int get() = layoutId
    override val screenName: String get() = screenKey
    override fun onGetCode() {}

    override fun onRefresh() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the argument is missing, faq stays null and neither text is set; a value of another
        // type makes the cast throw.
        faq = arguments?.get("faq") as Faq?
        faq?.let {
            it.answer?.let { answer ->
                tvFaqAnswer.text = HtmlCompat.fromHtml(
                    answer.replace("\r\n|\n".toRegex(), "<br/>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            it.question?.let { question ->
                errorListener?.setSubmitEnabled(
                    false,
                    question
                )
                tvFaqQuestion.text = HtmlCompat.fromHtml(
                    question,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that is not an ErrorListener leaves errorListener null, and the question call
        // above is then skipped.
        parentFragment.let {
            errorListener = it as? BaseFragment.ErrorListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAction(screen: FragmentScreen) {
        // do nothing
    }
}
