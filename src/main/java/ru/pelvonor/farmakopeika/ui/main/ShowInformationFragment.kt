/*
 * Moxy view that shows one news article in a WebView, with a progress bar, an error panel and an
 * optional ad banner. onAttach hands the navigation router to the presenter. onActivityCreated
 * then reads the article id from the arguments and either asks the presenter to load that article
 * or exits the screen. The presenter drives everything after that through these view callbacks,
 * ending in showArticle, which renders the HTML and attaches a CreativeClickListener to the
 * banner.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.common.view.resizeStringForTitle
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.main.ShowInformationView
import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.ShowInformationScreen
import kotlinx.android.synthetic.main.fragment_show_information.*
import kotlinx.android.synthetic.main.fragment_show_information.view.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.NewsArticle
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationPresenter

class ShowInformationFragment : BaseFragment(), ShowInformationView {

    @InjectPresenter
    lateinit var presenter: ShowInformationPresenter
    override val screenName: String = FragmentScreen(fragmentCreator = ShowInformationScreen.INSTANCE).screenKey
    override val layoutRes = R.layout.fragment_show_information

    /**
     * This is null when the fragment has no arguments, and a bundle without the key yields 0,
     * which onActivityCreated treats as invalid.
     */
    private val articleIdProvider = lazy { arguments?.getInt("article_id") }

    init {
        App.instance.appComponent.inject(this)
    }

    override fun onGetCode() {}

    override fun onRefresh() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onBackPressed() = false

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showNewsError(isError: Boolean, message: String?, timer: String?) {
        newsError.visibility = if (isError) View.VISIBLE else View.GONE
        if (isError) newsError.run {
            tvMessage.setTextWithTimer(message, timer, btnRepeat)
        }
    }

    override fun showDataError(dataError: DataError) {
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun showArticle(article: NewsArticle) {
        // The base URL for resolving relative links and images is the shop prefix only when the
        // content starts with that prefix; otherwise it is null, so the HTML loads without a base.
        val context = if (article.content.startsWith("https://shop.example")) {
            "https://shop.example"
        } else null
        // The prepended style keeps images inline, no wider than the view, and scales their height
        // to match.
        webView.loadDataWithBaseURL(
            context,
            "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + article.content,
            "text/html",
            "UTF-8",
            null
        )
        errorListener?.setSubmitEnabled(false, article.title.resizeStringForTitle(requireActivity()))

        // The banner is visible and clickable only for articles that have a creative; otherwise it
        // is hidden.
        article.creative?.let {
            ivNewsAdvertisement.visibility = View.VISIBLE
            ivNewsAdvertisement.setOnClickListener(CreativeClickListener(it, this))
        } ?: run {
            ivNewsAdvertisement.visibility = View.GONE
        }
    }

    override fun showLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = parentFragment as? ErrorListener
        // This must run before onActivityCreated, because loading the article and exiting both go
        // through presenter.router.
        presenter.router = router
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, id 42 loads article 42, an id of 0 (missing key) or a negative id exits the
        // screen, and null arguments do nothing at all.
        articleIdProvider.value?.let {
            if (it > 0) {
                presenter.loadArticle(it)
            } else {
                presenter.router?.exit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
