/*
 * Shows the splash screen, runs a timed animation and load sequence through DelayedTask, and opens
 * AppActivity once a token is stored. onCreate schedules the two DelayedTask posts. The retry
 * button calls requestFirebaseToken, which starts anonymous sign-in and gives this activity to its
 * listeners. getToken subscribes to the token request: TokenSubscriber stores the token and calls
 * openMainScreen, and ErrorSubscriber calls showError. Subscriptions are kept in disposables and
 * cleared in onStop.
 */
package ru.pelvonor.farmakopeika.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.constraintlayout.motion.widget.MotionLayout
import app.common.view.hide
import app.network.auth.ServiceUnavailableException
import app.network.ErrorMapper
import app.cart.repository.UserSessionUseCase
import app.prefs.AppPrefs
import app.splash.FirebaseTokenListener
import app.splash.SplashFailureListener
import app.splash.SplashOfflineHandler
import app.payment.awaitInstallationId
import app.payment.wasLaunchedFromRecent
import io.reactivex.disposables.CompositeDisposable
import moxy.MvpAppCompatActivity
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import cloud.mindbox.mobile_sdk.Mindbox
import com.google.android.gms.tasks.TaskExecutors

class SplashActivity : MvpAppCompatActivity() {

    /**
     * These fields are read from App.instance's component when the activity is constructed, so
     * App.instance must already be set by then.
     */
    val pref: AppPrefs = App.instance.appComponent.provideLocalPrefs()
    val errorHandler: ErrorMapper = App.instance.appComponent.provideNetworkRepository()
    val authRepository: UserSessionUseCase = App.instance.appComponent.provideProductRepository()
    /**
     * Holds the getToken subscription. onStop clears it, which disposes the subscription but still
     * lets later getToken calls add new ones.
     */
    val disposables = CompositeDisposable()

    companion object {
        const val STAGE_ZERO = 0

        /** Opens [AppActivity] with the launch data and payload, then closes the splash. */
        fun openMainScreen(activity: SplashActivity) {
            val intent = Intent(activity, AppActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The launch URI is forwarded only when it is present and wasLaunchedFromRecent is
            // false, so reopening from recents does not replay it.
            if (activity.intent.data != null && !activity.intent.wasLaunchedFromRecent() ) {
                intent.data = activity.intent.data
            }
            when {
                activity.intent.hasExtra("payload") -> {
                    val data: String? = activity.intent.getStringExtra("payload")
                    intent.putExtra("payload", data)
                }
                // payload carried by a push notification intent
                else -> activity.intent?.getStringExtra("push_payload")?.let { payload -> intent.putExtra("payload", payload) }
            }
            activity.startActivity(intent)
            activity.finish()
        }

        // Hides the progress bar and picks a panel from the mapped error. Only the first matching
        // branch runs. A ServiceUnavailableException, or a viewError message of
        // ServiceUnavailable, shows the 503 panel. An empty stringError hides both panels. The
        // no-internet string shows the no-internet panel. Any other text leaves the panels
        // unchanged.
        fun showError(activity: SplashActivity, throwable: Throwable) {
            val progressBar = activity.findViewById<DottedProgress>(R.id.progressBar)
            progressBar.hide()
            val errorResult = activity.errorHandler.toErrorResult(throwable)
            when {
                errorResult.throwable is ServiceUnavailableException ->
                    activity.findViewById<View>(R.id.include_error_503).visibility = View.VISIBLE
                errorResult.viewError?.message == "ServiceUnavailable" ->
                    activity.findViewById<View>(R.id.include_error_503).visibility = View.VISIBLE
                errorResult.stringError.isNullOrEmpty() -> {
                    // Неизвестная ошибка
                    activity.findViewById<View>(R.id.includeNoInternet).visibility = View.GONE
                    activity.findViewById<View>(R.id.include_error_503).visibility = View.GONE
                }
                errorResult.stringError == activity.resources.getString(R.string.error_no_internet_connection)  ->
                    activity.findViewById<View>(R.id.includeNoInternet).visibility = View.VISIBLE
            }
        }

        fun requestFirebaseToken(activity: SplashActivity) {
            // The failure and cancel listeners run on the main-thread executor, and all three
            // listeners receive this activity.
            val tokenTask = App.instance.auth.signInAnonymously()
            tokenTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, SplashFailureListener(activity))
            tokenTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, SplashOfflineHandler(activity))
            tokenTask.addOnCompleteListener(FirebaseTokenListener(activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // The theme is set before setContentView so the inflated layout uses it. handleIntent runs
        // first so the launch intent reaches the push library even before the UI exists.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_splash)

        pref.isDevServer()
        val motionContainer = findViewById<MotionLayout>(R.id.motion_container)
        motionContainer.transitionToState(R.id.stable_set)
        // Both delays count from this point: stage zero fires after 1000 ms and stage one after
        // 2000 + 1300 = 3300 ms, so the shake plays before loading starts.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(STAGE_ZERO, this@SplashActivity), 1000)
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(STAGE_ZERO + 1, this@SplashActivity), 2000 + 1300)
        val error503 = findViewById<View>(R.id.include_error_503)
        val btnRepeat = error503.findViewById<Button>(R.id.btnRepeat)
        // Retry on the 503 panel shows the progress bar again and restarts anonymous sign-in
        // rather than the stage-one load.
        btnRepeat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val progressBar = findViewById<DottedProgress>(R.id.progressBar)
                progressBar.visibility = View.VISIBLE
                requestFirebaseToken(this@SplashActivity)
            }
        })
    }

    /**
     * Intents delivered to the running activity reach the push library the same way the launch
     * intent does.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** Passes [intent] on to the push library, when present. */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            Mindbox.onPushClicked(this, intent)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * Suspends until awaitInstallationId returns, then requests the token. Missing prefs values
     * are sent as empty strings rather than null.
     */
    suspend fun getToken() {
        val push = pref.getGlobalPrefs().getString("firebase_push_token", null) ?: ""
        val deviceId = pref.getGlobalPrefs().getString("firebase_token", null) ?: ""
        val ruleId = awaitInstallationId()

        val d = authRepository.getToken(push, deviceId, ruleId)
                .subscribe(TokenSubscriber(this@SplashActivity), ErrorSubscriber(this))

        disposables.add(d)
    }
}
