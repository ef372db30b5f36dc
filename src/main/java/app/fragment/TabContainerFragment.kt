/*
 * Hosts one tab's navigation stack in its own child container. The tab name passed under
 * "tcf_extra_name" keys a Cicerone in the shared RouterRegistry, created on first use, so every
 * container with the same name shares one router and its stack. On first creation the router opens
 * the tab's root screen. An AppNavigator bound to the child fragment manager is attached in
 * onResume and removed in onPause, so navigation commands reach this container only while it is
 * resumed. Back presses go down to the shown child, while dialog results and visibility changes go
 * up to the parent.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.BackPressListener
import app.common.view.AppComponent
import app.navigation.BaseFragment.ErrorListener
import app.navigation.BaseFragment.Marker
import app.navigation.BaseFragment.VisibilityListener
import app.navigation.RouterHolder
import app.navigation.RouterRegistry
import app.navigation2.BasketScreen
import app.navigation2.SeldeNexScreen
import app.navigation2.MainScreen
import app.navigation2.OrderListScreen
import app.navigation2.SearchScreen2
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App

class TabContainerFragment : Fragment(), RouterHolder, BackPressListener, ErrorListener,
    VisibilityListener, Marker {

    /**
     * Maps tab names to Cicerone instances; an entry stays in the registry after this fragment is
     * destroyed, so its stack can be reused.
     */
    lateinit var ciceroneHolder: RouterRegistry
    /**
     * Created once per fragment instance on the first onResume and reused on later resumes.
     */
    private var navigatorHolder: Navigator? = null

    init {
        val component = App.instance.appComponent as AppComponent
        ciceroneHolder = component.provideRouterHolder()
        // the prefs are requested from the component but not kept
        component.provideLocalPrefs()
    }

    val routerHolder: Cicerone<Router>
        get() {
            // Arguments must hold the tab name; without them requireArguments throws, and without
            // the key the `!!` throws.
            val name = requireArguments().getString("tcf_extra_name")!!
            // Example: the first access with "MAIN" stores a new Cicerone, and later accesses
            // return that same instance, including from a recreated fragment.
            if (!ciceroneHolder.routers
                    .containsKey(name)
            ) ciceroneHolder.routers
                .put(name, Cicerone.create(Router()))
            return ciceroneHolder.routers.get(name)!!
        }

    override fun getRouter(): Router {
        val holder = routerHolder
        return holder.router
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The container is empty only on first creation; after recreation the restored child stays
        // and the stack is not reset.
        if (childFragmentManager.findFragmentById(R.id.ftcContainer) == null) {
            // navigate to default screen
            val screen = requireArguments().getString("tcf_extra_name")
            // A name other than the five listed opens no screen and leaves the container empty.
            when(screen){
                "MAIN" -> routerHolder.router.replaceScreen(FragmentScreen(fragmentCreator = MainScreen.instance))
                "SEARCH" -> routerHolder.router.replaceScreen(FragmentScreen(fragmentCreator = SearchScreen2.instance))
                "BASKET" -> routerHolder.router.replaceScreen(FragmentScreen(fragmentCreator = BasketScreen.instance))
                "ORDERS" -> routerHolder.router.replaceScreen(FragmentScreen(fragmentCreator = OrderListScreen.INSTANCE))
                "CARD" -> routerHolder.router.replaceScreen(FragmentScreen(fragmentCreator = SeldeNexScreen.instance))
            }
        }
    }

    override fun onPause() {
        // Removing the navigator before super.onPause stops commands from touching the child
        // fragment manager while paused.
        routerHolder.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val holder = routerHolder.getNavigatorHolder()
        if (navigatorHolder == null) navigatorHolder = AppNavigator(
            requireActivity(), R.id.ftcContainer, childFragmentManager
        )
        // Binds the cached navigator to this tab's router so that pending and new commands act on
        // R.id.ftcContainer.
        holder.setNavigator(navigatorHolder!!)
    }

    fun navigateTo(fragment: FragmentScreen) {
        getRouter().navigateTo(fragment)
    }

    /**
     * Passes the result up unchanged; it is dropped when the parent is not an ErrorListener.
     */
    override fun onDialogResult(showDrawerToggle: Boolean, title: String, url: String?) {
        (parentFragment as? ErrorListener)?.onDialogResult(showDrawerToggle, title, url)
    }

    /**
     * Handles a virtual or physical "Back" button click by passing it
     * to the fragment shown in the container.
     *
     * @return 'true' if the event has been handled by that fragment, otherwise 'false'
     */
    override fun onBackPressed(): Boolean {
        // Returns false when the container is empty or the child is not a BackPressListener, so
        // the caller can handle back itself.
        val fragment: Fragment? = childFragmentManager.findFragmentById(R.id.ftcContainer)
        return fragment != null && fragment is BackPressListener && (fragment as BackPressListener).onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwards to the parent only if it is a VisibilityListener; otherwise the change is dropped.
     */
    override fun onVisibilityChange(isVisible: Boolean) {
        (parentFragment as? VisibilityListener)?.onVisibilityChange(isVisible)
    }

    override fun onFocusChange(isVisible: Boolean) {
        (parentFragment as? VisibilityListener)?.onFocusChange(isVisible)
    }
}
