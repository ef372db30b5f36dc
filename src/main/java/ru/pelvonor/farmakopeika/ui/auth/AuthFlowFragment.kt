/*
 * Hosts the authentication flow and picks which child screen to show each time it resumes or is
 * refreshed. onCreateView reads the "is_city" and "city" arguments, and navigateByState uses them
 * with the presenter's offline flag: offline shows a placeholder, city mode shows the city list or
 * the city check screen, and otherwise the login screen is shown unless login or code entry is
 * already visible. Child screens call back through the ErrorListener and ActionListener methods:
 * onDialogResult sets the app bar's title, visibility and back icon, and onRetry restarts the
 * global router at the main flow. Back presses go to the visible child first and fall back to
 * exiting the local router.
 */
package ru.pelvonor.farmakopeika.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.appbar.AppBarLayout
import moxy.MvpView
import moxy.presenter.InjectPresenter
import app.navigation.BaseFragment
import app.navigation.NavigationFragment
import app.callback.BackPressListener
import app.navigation2.AuthCodeScreen
import app.navigation2.AuthFlowScreen
import app.navigation2.CityCheckScreen
import app.navigation2.CityListMainScreen
import app.navigation2.MainFlowScreen
import app.navigation2.PlaceholderScreen
import app.navigation2.SimpleFragmentTwoScreen
import app.common.view.hide
import app.common.view.show
import javax.inject.Inject
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.City
import ru.pelvonor.farmakopeika.presentation.auth.flow.AuthFlowPresenter
import timber.log.Timber

class AuthFlowFragment :
    NavigationFragment(),
    MvpView,
    BaseFragment.ErrorListener,
    BaseFragment.ActionListener,
    BackPressListener {

    /**
     * Nullable because it takes the raw "is_city" argument; every check compares it with true, so
     * a missing argument behaves like false.
     */
    var cityMode: Boolean? = false
    var city: City? = null
    override val screenName: String = FragmentScreen(fragmentCreator = AuthFlowScreen.INSTANCE).screenKey

    @InjectPresenter
    @Inject
    lateinit var presenter: AuthFlowPresenter

    /**
     * Injection runs in the constructor, so the presenter is set before any lifecycle callback
     * reads it.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    override val layoutRes: Int = R.layout.fragment_auth_flow
    fun navigateByState() {
        // The offline check comes first, so it wins over city mode; replaceScreen keeps the stack
        // below, while the newRootScreen calls clear it.
        if (presenter.handler.isOffline) {
            presenter.router.replaceScreen(FragmentScreen(fragmentCreator = PlaceholderScreen.INSTANCE))
        } else if (cityMode == true && city == null) {
            presenter.router.newRootScreen(FragmentScreen(fragmentCreator = CityListMainScreen(true)))
        } else if (cityMode == true && city != null) {
            presenter.router.newRootScreen(FragmentScreen(fragmentCreator = CityCheckScreen(true, city ?: City(), "")))
        } else {
            // FragmentScreen uses its key as screenKey, so loginScreen is "auth" and code is
            // "authCode". A visible child named "auth", which includes CityCheckFragment, is left
            // in place, so resuming does not reset a login in progress.
            val lastFragment = getActiveChildFragment()?.screenName
            val loginScreen =
                FragmentScreen("auth", fragmentCreator = SimpleFragmentTwoScreen.INSTANCE).screenKey
            val code = FragmentScreen("authCode", fragmentCreator = AuthCodeScreen.INSTANCE).screenKey
            if (lastFragment != loginScreen && lastFragment != code) presenter.router.newRootScreen(FragmentScreen("auth", fragmentCreator = SimpleFragmentTwoScreen.INSTANCE))
        }
    }

    override fun onRetry() {
        presenter.globalRouter.newRootScreen(FragmentScreen(fragmentCreator = MainFlowScreen.instance))
    }

    /**
     * Returns null when no child is visible or the first visible one is not a BaseFragment, and
     * the back handling relies on that null.
     */
    fun getActiveChildFragment(): BaseFragment? {
        return childFragmentManager.fragments.firstOrNull { !it.isHidden } as? BaseFragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar is looked up here because the view already exists at this point.
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Called by children to style the shared app bar. For example, CityCheckFragment passes false
     * and an empty title, which hides the bar. The back icon is shown and given the arrow drawable
     * only in city mode.
     */
    override fun onDialogResult(showDrawerToggle: Boolean, title: String, url: String?) {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .findViewById<TextView>(R.id.title).text = title
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            this@AuthFlowFragment.onBackPressed()
        }
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).visibility =
            if (showDrawerToggle) View.VISIBLE else View.GONE
        if (cityMode == true) requireView().findViewById<ImageView>(R.id.ivBack).show() else requireView().findViewById<ImageView>(R.id.ivBack).hide()
        if (cityMode == true) requireView().findViewById<ImageView>(R.id.ivBack).setImageResource(
            R.drawable.ic_back_arrow
        )
    }

    override fun onBackPressed(): Boolean {
        run {
            val activeChildFragment = getActiveChildFragment()
            if (activeChildFragment != null) activeChildFragment.onBackPressed() else {
                // exit can throw IllegalStateException here; it is only logged, so back never
                // crashes the screen.
                try {
                    presenter.router.exit()
                } catch (e: IllegalStateException) {
                    Timber.d(e)
                }
            }
        }
        // Always true, so the host treats every back press as handled by this flow.
        return true
    }

    override fun onSignUp() {
    }

    override fun onGetCode() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An absent key yields null, but a value of another type makes the cast throw.
        cityMode = arguments?.get("is_city") as Boolean?
        city = arguments?.get("city") as City?
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Navigation is recomputed on every resume, so a change in the offline state takes effect
        // when the user returns.
        navigateByState()
    }

    override fun onRefresh() {
        // A refresh re-runs the same routing, for example after connectivity comes back.
        navigateByState()
    }
}
