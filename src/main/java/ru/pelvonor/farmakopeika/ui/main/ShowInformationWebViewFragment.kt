/*
 * Shows a slide's page in a WebView with JavaScript enabled and passes the slide title to the
 * parent's submit area. The Slide is read from the "slide" argument in onActivityCreated, and
 * nothing loads when the slide or its contentUrl is null.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.WebViewClient
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.ShowInformationWebViewScreen
import kotlinx.android.synthetic.main.fragment_show_information_web_view.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Slide
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationWebViewPresenter

@SuppressLint("SetJavaScriptEnabled")
class ShowInformationWebViewFragment : BaseFragment(), MvpView {

    @InjectPresenter
    lateinit var presenter: ShowInformationWebViewPresenter
    override val screenName: String = FragmentScreen(fragmentCreator = ShowInformationWebViewScreen.INSTANCE).screenKey
    override val layoutRes = R.layout.fragment_show_information_web_view

    /**
     * Set in onActivityCreated from the arguments; it stays null if the argument is missing.
     */
    private var slide: Slide? = null

    init {
        App.instance.appComponent.inject(this)
    }

    override fun onGetCode() {}

    override fun onRefresh() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onBackPressed() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = parentFragment as? ErrorListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        slide = arguments?.get("slide") as Slide?
        slide?.contentUrl?.let {
            webView.settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.webViewClient = WebViewClient()
            // Credentials go right after the scheme
            val startString = "https://"
            val url = StringBuilder(it)
            url.insert(startString.length, "username:password@")
            webView.loadUrl(url.toString())
        }
        // This runs independently of the URL, so a slide with a title but no contentUrl still sets
        // the title.
        slide?.title?.let { errorListener?.setSubmitEnabled(false, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
