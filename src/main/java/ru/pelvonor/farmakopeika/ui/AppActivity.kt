/*
 * Hosts the app's fragments in one container and connects the Cicerone navigator to it. On a fresh
 * start it runs the app version check through the presenter, and on API 33 and above it asks for
 * the notification permission. It also watches touches so that a tap outside a focused text view
 * or web view clears focus and hides the keyboard. The navigator is attached in onResumeFragments
 * and removed in onPause, so navigation commands only reach it while the activity is resumed.
 */
package ru.pelvonor.farmakopeika.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.presentation.base.AppVersionChecker
import app.presentation.base.ErrorHandler
import app.navigation.BaseFragment
import app.navigation.view.ErrorDialog
import app.payment.wasLaunchedFromRecent
import kotlin.math.abs
import moxy.MvpAppCompatActivity
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.AppPresenter

class AppActivity : MvpAppCompatActivity(), MvpView, ErrorDialog.DismissListener {

    /**
     * This field is assigned in init and is also written by the generated presenter binder.
     */
    @InjectPresenter
    lateinit var presenter: AppPresenter

    private lateinit var navigatorHolder: com.github.terrakok.cicerone.NavigatorHolder
    private lateinit var navigatorHolderFlow: com.github.terrakok.cicerone.NavigatorHolder
    private val navigator: com.github.terrakok.cicerone.Navigator

    /**
     * Where the last ACTION_DOWN landed, in view coordinates; the next ACTION_UP is measured
     * against it.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private var isTapCandidate: Boolean = true

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the grant result is not used.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    /**
     * Runs during construction, so App.instance and its component must already exist.
     * navigatorHolderFlow is only cleared in this class and never given a navigator.
     */
    init {
        val activity = App.instance
        val appComponent = activity.appComponent
        val router = appComponent.getRouterProvider().get()
        presenter = AppPresenter(router)
        navigatorHolder = appComponent.getNavigatorProvider().get()
        navigatorHolderFlow = appComponent.getSecondNavigatorProvider().get()
        navigator = u0.h.a.a.q.b(this, R.id.container, supportFragmentManager)
    }

    /**
     * Back presses go to the fragment in the container if it is a BaseFragment; otherwise the
     * default behavior applies.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is BaseFragment) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout inflates with it, and any default
        // night mode other than "no" is forced to light.
        setTheme(R.style.AppTheme)
        val nightMode: Int = AppCompatDelegate.getDefaultNightMode()
        if (nightMode != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        setContentView(R.layout.layout_container)
        // The fragments list is empty only on a fresh start, not when fragments are restored, so
        // the version check does not repeat after recreation. activate is true only when the
        // intent data contains both markers and the launch did not come from recents; if either
        // marker is missing, it is false.
        if (supportFragmentManager.fragments.isEmpty()) {
            var activate: Boolean
            if (intent.data != null){
                if (intent.data.toString().contains("phrmkpk=1")) {
                    activate = if (intent.data.toString().contains("phrmkpko=1")){
                        !intent.wasLaunchedFromRecent()
                    } else {
                        false

                    }
                } else {
                    activate = false
                }
            } else {
                activate = false
            }
            // The success and error handlers both receive the presenter and the activate flag, and
            // the subscription is disposed with the presenter.
            val subscription = presenter.repository.getAppVersion()
                .subscribe(AppVersionChecker(presenter, activate), ErrorHandler<Throwable>(presenter, activate))
            presenter.addDisposable(subscription)
        }
        // POST_NOTIFICATIONS is a runtime permission from API 33 on, so it is requested on every
        // onCreate until it has been granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The raw screen coordinates are compared with the view's global visible rect because both are
     * in screen space. A touch inside the focused view leaves the keyboard as it is.
     */
    private fun hideKeyboardOnTouchOutside(ev: MotionEvent) {
        val view = currentFocus
        if (view is TextView || view is WebView || view is EditText) {
            val outRect = Rect()
            view.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                view.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Closes this activity and every activity below it in the same task once the error dialog is
     * dismissed.
     */
    override fun onDismissed() {
        finishAffinity()
    }

    /**
     * On ACTION_UP, the keyboard check runs when the tap flag is set or the finger moved more than
     * 20 px on either axis. The event is always passed to super, so hiding the keyboard never
     * consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                if (isTapCandidate || abs(touchDownX - ev.x) > 20f || abs(touchDownY - ev.y) > 20f) {
                    hideKeyboardOnTouchOutside(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both holders drop their navigator before the activity pauses, so no navigation is applied to
     * a paused activity.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        navigatorHolderFlow.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }
}
