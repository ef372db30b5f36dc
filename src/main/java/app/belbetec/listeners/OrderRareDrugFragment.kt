/*
 * Shows a web page for ordering rare drugs inside a Moxy-backed fragment, with a WebView set up in
 * onActivityCreated that loads a URL from a string resource and routes links through
 * WebViewLinkHandler. The same step opens a KeyboardPopupWindow over the activity's decor view and
 * attaches a KeyboardHeightListener to it. onDestroyView dismisses that popup, so the two
 * lifecycle steps work as a pair. Back presses walk the WebView history first. onStop sets the
 * root view's bottom padding to zero and shows the activity's bottom bar again.
 */
package app.belbetec.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.common.view.setSubmitEnabled
import app.common.view.show
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.DefaultScreen
import app.payment.KeyboardPopupWindow
import javax.inject.Provider
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.search.good.OrderRareDrugPresenter

/**
 * The lint warning is suppressed because the settings below turn JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
class OrderRareDrugFragment : BaseFragment(), MvpView {

    private val layoutId = R.layout.fragment_order_rare_drug
    /**
     * The key is taken from a FragmentScreen built around DefaultScreen.INSTANCE, not from this
     * fragment's own screen.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = DefaultScreen.INSTANCE).screenKey
    /**
     * This provider is only read inside the moxyPresenter factory lambda, so a replacement must be
     * assigned before Moxy first creates the presenter.
     */
    var presenterProvider: Provider<OrderRareDrugPresenter> = App.instance.appComponent.orderPresenterProvider

    private val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * This is null until onActivityCreated runs and again after onDestroyView, which dismisses it
     * and clears it.
     */
    private var keyboardPopup: KeyboardPopupWindow? = null

    override val layoutRes: Int get() = layoutId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the parent fragment does not implement ErrorListener, and
        // onResume then does nothing.
        errorListener = parentFragment as? ErrorListener
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
        // do nothing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<WebView>(R.id.webView).loadUrl(getString(R.string.url_order_rare_drugs))
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = true
            allowContentAccess = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            allowFileAccess = true
            allowContentAccess = true
            setSupportZoom(false)
            // Drop everything after the first ')' of the user agent
            userAgentString = userAgentString.replaceAfter(")", "")
        }
        requireView().findViewById<WebView>(R.id.webView).requestFocus(View.FOCUS_DOWN)
        requireView().findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewLinkHandler(this)
        // Third-party cookies are accepted only for this WebView instance.
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(requireView().findViewById(R.id.webView), true)
        val popup = KeyboardPopupWindow(requireActivity())
        keyboardPopup = popup
        popup.anchorView.setBackgroundResource(android.R.color.transparent)
        // The popup is shown at offset 0,0 of the window's decor view, and only if it is not
        // already showing.
        if (!popup.isShowing) {
            val viewRoot = popup.activity.window.decorView
            popup.showAtLocation(viewRoot, Gravity.NO_GRAVITY, 0, 0)
        }
        popup.listener = KeyboardHeightListener(this)
    }

    override fun onDestroyView() {
        // The popup is dismissed before super so it does not outlive the view it was opened for.
        keyboardPopup?.dismiss()
        keyboardPopup = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Submitting is disabled and the parent receives this screen's title each time the
        // fragment resumes.
        errorListener?.setSubmitEnabled(false, getString(R.string.title_order_rare_grugs))
    }

    override fun onBackPressed(): Boolean {
        // The result is true only when the WebView is missing or not visible; a missing view makes
        // the comparison with VISIBLE fail. The other two branches return false.
        return if (view?.findViewById<WebView>(R.id.webView)?.visibility != View.VISIBLE) {
            true
        } else if (view?.findViewById<WebView>(R.id.webView)?.canGoBack() == true) {
            view?.findViewById<WebView>(R.id.webView)?.goBack()
            false
        } else {
            // With no history left, the WebView is destroyed rather than the press being passed
            // on.
            view?.findViewById<WebView>(R.id.webView)?.destroy()
            false
        }
    }

    override fun onStop() {
        super.onStop()
        // Any exception is swallowed, for example requireView throwing after the view is gone or
        // bottomBar being absent. Only the bottom padding is reset, and the other sides are kept.
        try {
            val view: WebView = requireView().findViewById(R.id.webView)
            view.rootView.setPadding(view.rootView.paddingLeft, view.rootView.paddingTop,
                view.rootView.paddingRight,
                0)
            val bottomBar: View = requireActivity().findViewById(R.id.bottomBar)
            bottomBar.show()
        } catch (e: Exception) {}
    }

    override fun onGetCode() {
    }

    fun onEmptyState() {
    }

}
