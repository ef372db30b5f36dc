/*
 * Base for fragments that host child screens in navContainer through their own Cicerone navigator.
 * The navigator is built on first resume and is bound to the shared NavigatorHolder only between
 * onResume and onPause. A sticky EmptyMarker event is consumed once and sends the global router to
 * SimpleFragmentThreeScreen.
 */
package app.navigation

import app.holders.EmptyMarker
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.SimpleFragmentThreeScreen
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App

abstract class NavigationFragment : BaseFragment() {
    /**
     * This is lazy because requireActivity() cannot be called while the fragment is being
     * constructed.
     */
    private val navigator by lazy {
        GlobalRouterCommand(
            this@NavigationFragment,
            requireActivity(),
            R.id.navContainer,
            childFragmentManager
        )
    }

 var navigatorHolder: NavigatorHolder
        private set
     var globalRouter: Router
        private set

    init {
        // Both dependencies are read at construction, so App.instance and its component must
        // already exist when any subclass is created.
        val appComponent = App.instance.appComponent

        navigatorHolder = appComponent.getSecondNavigatorProvider().get()
        globalRouter = appComponent.getRouterProvider().get()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onForceUpdateApp(stub: EmptyMarker) {
        // Removing the sticky event before navigating ensures only one subscriber acts on it and
        // it is not redelivered on a later onStart.
        val obsoleteEvent = EventBus.getDefault().getStickyEvent(EmptyMarker::class.java)
        if (obsoleteEvent != null) {
            EventBus.getDefault().removeStickyEvent(obsoleteEvent)



            globalRouter.navigateTo(FragmentScreen(fragmentCreator = SimpleFragmentThreeScreen.INSTANCE))
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // While no navigator is set, Cicerone holds router commands until onResume sets one again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
       super.onDestroyView()
    }
}
