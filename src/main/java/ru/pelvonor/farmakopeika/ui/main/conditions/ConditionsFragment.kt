/*
 * Shows the terms-and-conditions screen: the presenter drives it through the ConditionsView
 * callbacks, toggling the loading indicator, switching between content and an error panel, and
 * handing over HTML for the WebView. The presenter is built in the init block from the app
 * component's login router provider, and the Moxy binder later reads and writes that same field.
 * The "update" argument switches between two modes, which differ in bottom padding and back
 * handling. The error panel's retry button leads to onRefresh, which asks the presenter to load
 * the conditions again.
 */
package ru.pelvonor.farmakopeika.ui.main.conditions

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.common.view.AppComponent
import app.common.view.dpToPx
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.conditions.ConditionsView
import app.navigation.BaseFragment

import com.github.terrakok.cicerone.androidx.FragmentScreen

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.main.conditions.ConditionsPresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress

class ConditionsFragment : BaseFragment(), ConditionsView {

    @InjectPresenter
    lateinit var presenter: ConditionsPresenter

    private val layoutId = R.layout.fragment_conditions

    override val screenName = FragmentScreen(fragmentCreator = { ConditionsFragment() }).screenKey

    /**
     * The presenter is assigned when the fragment is constructed, so it already exists when the
     * binder's providePresenter reads it.
     */
    init {
        with(App.instance.appComponent as AppComponent) {
            presenter = ConditionsPresenter(
                loginRouterProvider.get()
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent fragment is not an ErrorListener, this is null and the callback in
        // onResume is skipped.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onBackPressed(): Boolean {
        // A missing argument or missing "update" key counts as false, so back handling is left to
        // the caller.
        if (arguments?.getBoolean("update") == true) {
            // Returning true marks the back press as handled after the router exits.
            presenter.router.exit()
            return true
        } else
            return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's disposables are emptied only when the fragment itself is destroyed, not
        // when its view is.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean("update") == true)
            // In update mode the frame gets no padding; otherwise it reserves 51 dp at the bottom,
            // converted to pixels by dpToPx.
            requireView().findViewById<FrameLayout>(R.id.frameLayout).setPadding(0, 0, 0, 0)
        else
            requireView().findViewById<FrameLayout>(R.id.frameLayout).setPadding(
                0, 0, 0, dpToPx(51)
            )
        // Sent on every resume, with false and the agreements title.
        errorListener?.onDialogResult(false, getString(R.string.title_agreements), null)
    }

    override val layoutRes: Int get() {
        return layoutId
    }


    override fun onSignUp() {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        // An error hides the scrolling content and shows the error panel; setTextWithTimer
        // receives the panel's retry button along with the message and timer.
        if (isError) {
            requireView().findViewById<NestedScrollView>(R.id.nestedScroll).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError).findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(
                    message, timer,
                    requireView().findViewById<View>(R.id.layoutError)
                        .findViewById<Button>(R.id.btnRepeat)
                )

        } else {
            requireView().findViewById<NestedScrollView>(R.id.nestedScroll).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        showError(dataError, this) { presenter.router.exit() }
    }

    override fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no space.
        requireView().findViewById<DottedProgress>(R.id.progressBar).setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    override fun onGetCode() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repeat = requireView().findViewById<View>(R.id.layoutError)
            .findViewById<Button>(R.id.btnRepeat)
        // A tap on retry follows the same path as a refresh: onRefresh, then
        // loadTermsAndConditions.
        repeat.setOnClickListener {
            onRefresh()
        }

    }

    override fun onRefresh() {
        presenter.loadTermsAndConditions()
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun setConditions(content: String) {
        // The WebView background is set from a color resource before the page is loaded.
        requireView().findViewById<WebView>(R.id.webViewConditions)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWebViewBackground
                )
            )
        // The content is trimmed and passed base64-encoded, and the charset is named in the MIME
        // type.
        requireView().findViewById<WebView>(R.id.webViewConditions).loadData(
            Base64.encodeToString(content.trim().toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
            "text/html; charset=utf-8",
            "base64"
        )
    }
}
