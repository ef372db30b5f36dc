/*
 * Shows a no-internet screen inside a parent fragment and leaves it once the network is back,
 * using isOffline from the error mapper supplied by the app component. When the view is ready it
 * exits at once if the device is already online, and the retry button runs the same check. The
 * retry button falls back to opening the auth flow through the parent NavigationFragment's global
 * router when this fragment has no router of its own. On every resume it reports to the parent
 * ErrorListener with no drawer toggle, the app name as title and no url.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import app.common.view.AppComponent
import app.common.view.dpToPx
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import app.navigation.NavigationFragment
import app.navigation2.AuthFlowScreen
import app.navigation2.PlaceholderScreen
import app.network.ErrorMapper
import timber.log.Timber
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App

class NoInternetFragment : BaseFragment() {
    override val screenName: String = FragmentScreen(fragmentCreator = PlaceholderScreen.INSTANCE).screenKey
    override val layoutRes: Int = R.layout.no_internet_connection

    lateinit var errorHandler: ErrorMapper

    init {
        // The mapper is taken from the application component while the fragment is being
        // constructed, so App.instance must already be set up before this fragment is created.
        errorHandler = (App.instance.appComponent as AppComponent).provideNetworkRepository()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // errorListener stays null when the parent does not implement ErrorListener, and onResume
        // then reports nothing.
        errorListener = (parentFragment as? ErrorListener)
    }

    override fun onGetCode() {}
    override fun onAction(screen: FragmentScreen) {}
    override fun onSignUp() {}
    override fun onRefresh() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = requireView().findViewById<FrameLayout>(R.id.noInternetConnection)
        // 56 dp, converted to pixels for this screen's density, replaces only the bottom padding;
        // the other three sides keep their layout values.
        val dp = dpToPx(56)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, dp)
        requireView().findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            if (!errorHandler.isOffline()) {
                // exit() returns Unit, so the `?:` branch runs only when getRouter() returns null;
                // an existing router always just exits.
                getRouter()?.exit() ?: (parentFragment as? NavigationFragment)?.globalRouter?.navigateTo(
                    FragmentScreen(fragmentCreator = AuthFlowScreen.INSTANCE)
                )
            }
        }
        // This check runs once, when the view is set up, so a screen opened while already online
        // closes without a tap; an IllegalStateException from exit is logged instead of crashing.
        if(!errorHandler.isOffline()) {
            try {
                getRouter()?.exit()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        errorListener?.onDialogResult(
            false,
            getString(R.string.app_name), null
        )
    }
}
