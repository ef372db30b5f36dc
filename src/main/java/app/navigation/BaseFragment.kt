/*
 * Base for the app's MVP fragments. It inflates layoutRes, connects an optional swipeRefreshLayout
 * to onRefresh, takes its router from a parent that implements RouterHolder, and shows error
 * dialogs. Between onStart and onStop it is registered on the default EventBus. A sticky
 * DefaultsHolder event shows one ServiceErrorDialog under a fixed tag, and a SharedHolder event
 * dismisses whatever dialog holds that tag. errorDialogShown stops showError from stacking
 * ErrorDialogs and is cleared by that dialog's cancel or dismiss callback.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.BackPressListener
import app.holders.DefaultsHolder
import app.holders.SharedHolder
import com.github.terrakok.cicerone.Router
import app.navigation.view.BasketDialog
import app.navigation.view.ErrorDialog
import app.navigation.view.ServiceErrorDialog
import moxy.MvpAppCompatFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.DataError

abstract class BaseFragment : MvpAppCompatFragment(), BackPressListener, ErrorDialog.ErrorActionListener,
    BasketDialog.BasketListener {
    var callback: Marker? = null
    var errorListener: ErrorListener? = null
    var actionListener: ActionListener? = null
    /**
     * True from the moment showError shows a dialog until that dialog is cancelled or dismissed;
     * showError calls made in between do nothing.
     */
    var errorDialogShown = false
    var visibilityListener: VisibilityListener? = null

    init {
        // This is a static, process-wide AppCompat switch, so it is set again each time any
        // subclass is constructed.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    interface Marker

    interface ErrorListener {
        fun onDialogResult(needNavigate: Boolean, tag: String, marker: String?)
    }

    interface ActionListener {
        fun onRetry()
    }

    interface VisibilityListener {
        fun onVisibilityChange(isVisible: Boolean)
        fun onFocusChange(hasFocus: Boolean)
    }

    override fun onStart() {
        super.onStart()

        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // state; sticky events posted while stopped are delivered as soon as the fragment
        // registers again.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    abstract val screenName: String

    override fun onBackPressed() = false

    // The service and payment error dialogs' Repeat loads the screen again, as the error dialog's does.
    override fun onRepeat() = onRefresh()

    abstract val layoutRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both lookups are null-safe, so layouts without swipeRefreshLayout just skip the refresh
        // wiring.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorAccent
            )
        )

        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            onRefresh()
            // The spinner is turned off right after onRefresh returns, so any progress display
            // during loading has to come from onRefresh itself.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }
    }

    fun getRouter(): Router? {
        // This is null when there is no parent fragment or the parent does not implement
        // RouterHolder.
        return (parentFragment as? RouterHolder)?.getRouter()
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getRouter()
     * function above.
     */
    val router: Router?
        @JvmName("router") get() = getRouter()

    open val activityFragmentManager: FragmentManager
        get() = requireActivity().supportFragmentManager

    override fun onDestroyView() {
        super.onDestroyView()

        // This clears the not-touchable window flag so the activity does not stay blocked to touch
        // after this view goes away.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun setupToolbar(toolbar: Toolbar) {
        (context as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.title = null
    }

    fun showError(dataError: DataError, listener: ErrorDialog.ErrorActionListener?, onCancel: (() -> Unit)?) {
        if (!errorDialogShown) {
            errorDialogShown = true

            val dialog = ErrorDialog(
                context = requireActivity(),
                dataError = dataError,
                listener = listener
            ).apply {
                // A cancel (back key or timer end) resets the flag and runs onCancel. A dismiss
                // only resets the flag, and a cancel also ends in a dismiss.
                setOnCancelListener {
                    errorDialogShown = false
                    onCancel?.invoke()
                }
                setOnDismissListener {
                    errorDialogShown = false
                }

            }

            dialog.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onError503Event(stub: DefaultsHolder) {
        // Only a fragment sitting directly in the activity's fragment manager acts on this. It
        // removes the sticky event so that other subscribers, and later registrations, do not show
        // the dialog again.
        val obsoleteStub = EventBus.getDefault().getStickyEvent(DefaultsHolder::class.java)

        if (obsoleteStub != null && activityFragmentManager.fragments.contains(this)) {
            EventBus.getDefault().removeStickyEvent(obsoleteStub)

            // The tag check keeps a second full-screen dialog from opening while one is already
            // showing.
            if (activityFragmentManager.findFragmentByTag("DialogFullScreenBaseFragment") == null && activityFragmentManager.fragments.contains(this)) {
                val error503Dialog = ServiceErrorDialog()

                error503Dialog.setTargetFragment(this@BaseFragment, 0)
                error503Dialog.show(activityFragmentManager, "DialogFullScreenBaseFragment")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSuccessRequestEvent(successRequestEvent: SharedHolder) {
        // The sticky SharedHolder is never removed, so it is delivered again on every onStart. It
        // is harmless when no tagged dialog exists, and the cast assumes the tagged fragment is a
        // DialogFragment.
        if (activityFragmentManager.findFragmentByTag("DialogFullScreenBaseFragment") != null) {
            val fragment = activityFragmentManager.findFragmentByTag("DialogFullScreenBaseFragment")
            (fragment as DialogFragment).dismiss()
        }
    }


}
