/*
 * Hosts the main screen, with a side drawer, a toolbar and a five-tab bottom bar; each tab is a
 * TabContainerFragment in the child fragment manager, tagged by its tab key and switched by
 * detaching and attaching. Every tab change goes through selectTab, which appends to tabHistory;
 * onBackPressed first lets the visible tab handle back, then walks tabHistory backwards, and
 * otherwise exits that tab's router. Drawer items and the forward and show methods push screens
 * into a tab container. onDialogResult, called by child screens, switches the toolbar between
 * drawer mode and back-arrow mode. The basket badge on tab 2 is refreshed on resume and whenever a
 * preference key on the "global" preferences changes.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import app.fragment.RestartAppRunnable
import app.fragment.TabContainerFragment
import app.navigation.BaseFragment
import app.navigation.NavigationFragment
import app.navigation.RouterHolder
import app.callback.BackPressListener
import app.common.view.AppComponent
import app.pharmacy.client.ui.base.lifecycle.FragmentLifecycleHelper
import app.payment.ClickCountListener
import app.prefs.AppPrefs
import app.navigation2.AuthFlowScreen2
import app.navigation2.ConditionsScreen
import app.navigation2.FavoritePharmaciesScreen
import app.navigation2.FavoriteProductScreen
import app.navigation2.FeedbackScreen
import app.navigation2.HelpScreen
import app.navigation2.MainFlowScreen
import app.navigation2.OffersScreen
import app.navigation2.PharmaciesScreen
import app.navigation2.ProfileAuthScreen
import app.navigation2.ProfileScreen
import ui.city.CityNameView

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.google.android.material.navigation.NavigationView

import javax.inject.Inject

import kotlinx.android.synthetic.main.app_bar_main.view.*
import kotlinx.android.synthetic.main.fragment_main_flow.*

import kotlin.math.max

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.flow.MainFlowPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Child screens call the BaseFragment listener methods below to reshape the toolbar and bottom
 * bar, and the preference listener keeps the basket badge current.
 */
class MainFlowFragment : NavigationFragment(),
    CityNameView,
    NavigationView.OnNavigationItemSelectedListener,
    BaseFragment.ErrorListener,
    BaseFragment.VisibilityListener,
    BaseFragment.Marker,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Injection runs at construction, so pref and presenter are already set when any lifecycle
     * callback below reads them.
     */
    init {
        (App.instance.appComponent as AppComponent).inject(this)
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: MainFlowPresenter

    override val screenName = FragmentScreen(
            fragmentCreator = MainFlowScreen.instance
    ).screenKey

    override val layoutRes: Int = R.layout.fragment_main_flow

    @Inject
    lateinit var pref: AppPrefs

    /**
     * Created in onActivityCreated; onDialogResult reads it, so it must not be called before the
     * view is set up.
     */
    private lateinit var toggle: ActionBarDrawerToggle

    /**
     * True while the toolbar is in back-arrow mode, so repeated onDialogResult calls don't
     * reinstall the up indicator and its click listener.
     */
    private var isBackArrowShown = false

    /**
     * Ordered tab keys, never with two equal neighbours; for example MAIN, SEARCH, BASKET becomes
     * MAIN, SEARCH after one tab-level back press.
     */
    private var tabHistory: MutableList<String> = mutableListOf()

    private val lifecycleHelper = FragmentLifecycleHelper(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //toolbar init
        val toolbar = appBarMain.toolbar
        setupToolbar(toolbar)

        // This AppCompat switch is process-wide, not scoped to this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        toggle = ActionBarDrawerToggle(
                activity,
                drawerLayout,
                appBarMain.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // Matches the toggle's indicator to the drawer's current open or closed state.
        toggle.syncState()

        navView.setNavigationItemSelectedListener(this)

        tvNavFooter.text = if(pref.isDevServer()) {
            getString(R.string.placeholder_nav_footer_app_version_dev, "2.12.4")
        } else {
            getString(R.string.placeholder_nav_footer_app_version_prod, "2.12.4")
        }
        // Clicks on the footer are wired to changeServerMode through ClickCountListener with a
        // count of 10.
        tvNavFooter.setOnClickListener(ClickCountListener(10, this::changeServerMode))

        // The bottom bar items come from this menu, so their order must match the position-to-key
        // mapping in the listener below.
        AHBottomNavigationAdapter(activity, R.menu.main_bottom_menu)
                .setupWithBottomNavigation(bottomBar)

        bottomBar.setAccentColor(Color.parseColor("#F34137"))
        bottomBar.setInactiveColor(Color.parseColor("#747474"))
        bottomBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottomBar.setSelectedBackgroundVisible(true)
        // Maps the tapped position to a tab key, falling back to MAIN for any other position;
        // returning true accepts the selection.
        bottomBar.setOnTabSelectedListener { position, _ ->
            val screenKey = when(position) {
                0 -> "MAIN"
                1 -> "SEARCH"
                2 -> "BASKET"
                3 -> "ORDERS"
                4 -> "CARD"
                else -> "MAIN"
            }

            selectTab(screenKey)

            return@setOnTabSelectedListener true
        }

        // Runs only when no tab fragments exist yet; already present tabs, such as ones restored
        // after recreation, are kept. The bar is set with its callback off, so selectTab is called
        // directly.
        if (childFragmentManager.fragments.isEmpty()) {
            bottomBar.setCurrentItem(0, false)
            selectTab("MAIN")
        }
    }

    /**
     * Every item except the city one pushes onto the tab container found at index max(0,
     * backStackEntryCount - 1); with an empty back stack that is index 0, the first tab added. The
     * lookup requires at least one child fragment.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val fragment = childFragmentManager.let { it.fragments[max(0, it.backStackEntryCount - 1)] }

        when (item.itemId) {
            R.id.nav_city -> {
                presenter.globalRouter.newRootScreen(FragmentScreen(fragmentCreator = AuthFlowScreen2(true, null)))
            }
            R.id.nav_pharmacy -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = PharmaciesScreen.INSTANCE)
                )
            }
            R.id.nav_offers_for_you -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = OffersScreen.INSTANCE)
                )
            }
            R.id.nav_fav_pharmacy -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = FavoritePharmaciesScreen.INSTANCE)
                )
            }
            R.id.nav_fav_goods -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = FavoriteProductScreen.INSTANCE)
                )
            }
            R.id.nav_agreements -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = ConditionsScreen.INSTANCE)
                )
            }
            R.id.nav_feedback -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                        FragmentScreen(fragmentCreator = FeedbackScreen.INSTANCE)
                )
            }
            R.id.nav_profile -> {
                // Authorized users get the profile screen; everyone else gets the profile-auth
                // screen.
                if (pref.isAuthorized())
                    (fragment as? TabContainerFragment)?.navigateTo(
                            FragmentScreen(fragmentCreator = ProfileScreen.INSTANCE)
                    )
                else
                    (fragment as? TabContainerFragment)?.navigateTo(
                            FragmentScreen(fragmentCreator = ProfileAuthScreen.instance)
                    )
            }
            R.id.nav_help -> {
                (fragment as? TabContainerFragment)?.navigateTo(
                    FragmentScreen(fragmentCreator = HelpScreen.instance)
                )
            }
        }

        // The drawer closes for any item, including ids not matched above.
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun setNameCity(name: String) {
        navView.menu.findItem(R.id.nav_city)
            .title = name
    }

    companion object {
        /** The tab the bottom bar starts on (MAIN). */
        const val defaultTabIndex = 0
    }

    /**
     * Any exception from setCurrentItem is discarded. With useCallback true, the tab listener runs
     * and selectTab switches the container.
     */
    fun selectBottomTab(position: Int, useCallback: Boolean) {
        runCatching {
            bottomBar.setCurrentItem(position, useCallback)
        }
    }

    override fun onDialogResult(drawerVisibility: Boolean, title: String, shareLink: String?) {
        // Drawer mode unlocks swiping, restores the hamburger indicator and clears the nav click
        // listener so the toggle handles clicks again.
        if(drawerVisibility) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

            toggle.isDrawerIndicatorEnabled = true
            toggle.toolbarNavigationClickListener = null
            isBackArrowShown = false

            appBarMain.ivToolbarLogo.visibility = View.VISIBLE
            appBarMain.tvToolbarTitle.visibility = View.GONE

            presenter.loadCityName()
        } else {
            // Back mode locks the drawer closed, so it cannot be swiped open while a back arrow is
            // shown.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            toggle.isDrawerIndicatorEnabled = false
            (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The arrow and its listener are installed only on entering back mode, not on every
            // call made while already in it.
            if(!isBackArrowShown) {
                val upArrow = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back_arrow)
                toggle.setHomeAsUpIndicator(upArrow)
                toggle.toolbarNavigationClickListener = View.OnClickListener {
                    onBackPressed()
                }
            }
            isBackArrowShown = true

            appBarMain.ivToolbarLogo.visibility = View.GONE
            appBarMain.tvToolbarTitle.visibility = View.VISIBLE
            appBarMain.tvToolbarTitle.text = title
        }

        // The share icon appears only when a link is given; otherwise it is hidden.
        if (shareLink != null) {
            appBarMain.ivSharingIcon.visibility = View.VISIBLE
            appBarMain.ivSharingIcon.setOnClickListener(ShareClickListener(shareLink, this))
        } else {
            appBarMain.ivSharingIcon.visibility = View.GONE
        }

    }

    /**
     * This host ignores these listener callbacks.
     */
    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onSignUp() {
    }

    /**
     * Order matters: an open drawer wins, then the visible tab's own handler, then the tab
     * history, then the tab router. Always returns true.
     */
    override fun onBackPressed(): Boolean {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }

        // Index order equals the bottom bar positions, so indexOf gives the position for a tab
        // key.
        val menuItems = listOf("MAIN", "SEARCH", "BASKET", "ORDERS", "CARD")

        val currentVisibleFragment = childFragmentManager.fragments.firstOrNull { it.isVisible }
        val tabCount = childFragmentManager.fragments.size
        val nestedStackSize = currentVisibleFragment?.childFragmentManager?.backStackEntryCount ?: 0

        if (currentVisibleFragment != null && currentVisibleFragment is BackPressListener) {
            if (currentVisibleFragment.onBackPressed()) {
                return true
            }
        }

        // Tab history is used only when the visible tab has no nested back stack. With history
        // [MAIN, SEARCH, BASKET], SEARCH is chosen and history becomes [MAIN, SEARCH]; selectTab
        // then sees SEARCH as the last entry and adds nothing.
        if (nestedStackSize == 0 && tabCount >= 1 && tabHistory.size >= 2) {
            val currentTab = tabHistory[tabHistory.size - 2]
            tabHistory = tabHistory.subList(0, tabHistory.size - 1)
            selectTab(currentTab)
            // The callback is off, so the listener cannot call selectTab a second time.
            bottomBar.setCurrentItem(menuItems.indexOf(currentTab), false)
        } else {
            ((currentVisibleFragment) as? RouterHolder)?.router?.exit()
        }

        return true
    }

    /**
     * navigateTo pushes the screen on top of that tab container's stack.
     */
    fun forwardToChildRouter(screen: FragmentScreen) {
        val fragment = childFragmentManager.let { it.fragments[max(0, it.backStackEntryCount - 1)] }
        (fragment as? TabContainerFragment)?.navigateTo(screen)
    }

    /**
     * replaceScreen swaps the top screen instead of pushing a new one; nothing happens if the
     * fragment is not a TabContainerFragment.
     */
    fun forwardToLocalRouter(screen: FragmentScreen) {
        val fragment = childFragmentManager.let { it.fragments[max(0, it.backStackEntryCount - 1)] }
        (fragment as? TabContainerFragment)?.router?.let {
            it.replaceScreen(screen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads and writes elsewhere go through pref, while listening is done on the "global"
        // preferences file.
        requireActivity().getSharedPreferences("global", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The badge on position 2 (BASKET) shows the count only for an authorized user with a
        // nonzero count; otherwise an empty string is passed.
        bottomBar.setNotification(
            if(pref.isAuthorized()) {
                if (pref.getBasketCount() != 0) {
                    pref.getBasketCount().toString()
                } else
                    ""
            } else
                ""
        , 2)

        requireActivity().getSharedPreferences("global", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Only the "count_basket_remote" key triggers a refresh. The shPref argument is ignored and
     * the value is re-read through pref; the safe call on bottomBar covers a missing view.
     */
    override fun onSharedPreferenceChanged(shPref: SharedPreferences?, key: String?) {
        if(key == "count_basket_remote") {
            bottomBar?.setNotification(
                    if(pref.isAuthorized()) {
                        if (pref.getBasketCount() != 0) {
                            pref.getBasketCount().toString()
                        } else
                            ""
                    } else
                        ""
                    , 2)
        }
    }

    override fun onStop() {
        super.onStop()
        // Together with onResume, this limits listening to the span from resume to stop.
        requireActivity().getSharedPreferences("global", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The tab key is used both as the fragment tag and as the container's "tcf_extra_name"
     * argument. On the first call, MAIN on an empty manager adds a new container and history
     * becomes [MAIN].
     */
    fun selectTab(tabName: String) {

        val fm = childFragmentManager
        val currentFragment = fm.fragments.firstOrNull { it.isVisible }
        val newFragment = fm.findFragmentByTag(tabName)

        // check basket changed and go to start page
        if (pref.globalPrefs.getBoolean("is_basket_changed", false) && tabName == "BASKET") {
            // When the basket-changed flag is set, the basket container is rewound to its first
            // back-stack entry, inclusive, and then the flag is cleared.
            val childFm = newFragment?.childFragmentManager
            if ((childFm?.backStackEntryCount ?: 0) >= 1) {
                val firstEntryName = childFm?.getBackStackEntryAt(0)?.name
                // Posted to the main looper, so the pop runs after the synchronous commit below.
                Handler(Looper.getMainLooper()).post(PopBackStackRunnable(childFm, firstEntryName))
            }

            pref.setBasketChanged(false)
        }

        // Reselecting the visible tab clears that tab's whole nested stack and returns without
        // changing tabHistory.
        if (currentFragment != null && newFragment != null && currentFragment === newFragment) {
            val fragmentManager = newFragment.childFragmentManager
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            return
        }

        val transaction = fm.beginTransaction()
        // A missing tab is added under its tag; an existing one is re-attached after the current
        // tab is detached.
        if (newFragment == null) {
            val tabFragment = TabContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(
                            "tcf_extra_name",
                            tabName
                    )
                }
            }
            transaction.add(R.id.navContainer, tabFragment, tabName)
        }
        if (currentFragment != null) {
            transaction.detach(currentFragment)
        }
        if (newFragment != null) {
            transaction.attach(newFragment)
        }
        // commitNow applies at once, so callers that read childFragmentManager.fragments right
        // after selectTab see the new state.
        transaction.commitNow()

        // Skips a duplicate of the last entry, so the same tab never appears twice in a row.
        if (tabHistory.isNotEmpty() && tabHistory.last() == tabName)
            return

        tabHistory.add(tabName)
    }

    fun showOrdersScreen(screen: FragmentScreen) {
        presenter.onOrdersOpened()
        // Cicerone posts its commands to the main looper: the tab switch is posted behind the
        // caller's own command (its tab's backTo / newRootScreen), so that one runs while its tab
        // is still shown and the basket tab is rewound.
        Handler(Looper.getMainLooper()).post {
            // Position 3 maps to ORDERS in the tab listener, which runs selectTab because the
            // callback is on; the screen is then pushed into the container at index max(0,
            // backStackEntryCount - 1).
            selectBottomTab(3, true)
            val fragment = childFragmentManager.let { it.fragments[max(0, it.backStackEntryCount - 1)] }
            (fragment as? TabContainerFragment)?.navigateTo(screen)
        }
    }

    override fun onFocusChange(isFocus: Boolean) {
        if (isFocus) {
            // Shows or hides the whole app bar, toolbar included.
            appBarMain.appBarLayout.visibility = View.VISIBLE
        } else {
            appBarMain.appBarLayout.visibility = View.GONE
        }
    }

    override fun onVisibilityChange(isShow: Boolean) {
        if (isShow) {
            bottomBar.visibility = View.VISIBLE
        } else {
            bottomBar.visibility = View.GONE
        }
    }

    override fun onGetCode() {
    }

    /**
     * Flips the dev-server flag and stores the matching base URL in two separate edits. It then
     * clears every global preference and restarts the app after a 400 ms delay.
     */
    private fun changeServerMode() {
        pref.apply {
            val useDev = !isDevServer()
            serverPrefs.edit().putBoolean("dev_server", useDev).apply()
            val newBaseUrl = if (useDev) devBaseUrl else baseUrl
            serverPrefs.edit().putString("server_url", newBaseUrl).apply()

            globalPrefs.edit().clear().apply()
        }

        Handler(Looper.getMainLooper()).postDelayed(RestartAppRunnable(this), 400)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Offers the link as plain text through a chooser. It returns without action if the fragment
     * has no context or no activity can handle ACTION_SEND.
     */
    class ShareClickListener(
            private val url: String,
            private val fragment: MainFlowFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            val componentName = sendIntent.resolveActivity(fragment.context?.packageManager ?: return)
            componentName ?: return
            fragment.context?.startActivity(
                    Intent.createChooser(sendIntent, fragment.getString(R.string.label_share_good_link))
            )
        }
    }

    /**
     * Pops back to the named entry, including that entry. A null name with the inclusive flag pops
     * the whole stack; a null manager does nothing.
     */
    class PopBackStackRunnable(
            private val fragmentManager: FragmentManager?,
            private val name: String?
    ) : Runnable {
        override fun run() {
            fragmentManager?.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
