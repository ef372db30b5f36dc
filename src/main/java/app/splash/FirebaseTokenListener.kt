/*
 * Continues splash startup after a Firebase task completes. If that task succeeded and a user is
 * signed in, it forces a refresh of the user's ID token. A failure is shown through
 * SplashActivity, and a cancellation reveals the no-internet view. When the refresh completes and
 * no token is stored yet, it saves the ID token, then the messaging push token, to the global
 * prefs, and then calls activity.getToken(); when a token is already stored it opens the main
 * screen. Nothing happens if the first task fails or no user is signed in.
 */
package app.splash

import android.view.View
import androidx.lifecycle.lifecycleScope
import timber.log.Timber
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.ui.SplashActivity

class FirebaseTokenListener<TResult>(private val activity: SplashActivity) :
    OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            App.instance.auth.currentUser?.let { user ->
                user.getIdToken(true)?.run {
                    // The failure and cancel listeners run on the main thread because they touch
                    // the activity's views.
                    addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener {
                        SplashActivity.showError(activity, it)
                    })
                    addOnCanceledListener(TaskExecutors.MAIN_THREAD, OnCanceledListener {
                        activity.findViewById<View>(R.id.includeNoInternet).visibility = View.VISIBLE
                    })
                    // This listener also runs after failure or cancellation; because the
                    // stored-token check comes first, an existing token still opens the main
                    // screen when the refresh failed.
                    addOnCompleteListener { tokenTask ->
                        if(activity.pref.getToken().isNullOrEmpty()) {
                            if (tokenTask.isSuccessful) {
                                // A null token result is written as null under "firebase_token".
                                activity.pref.getGlobalPrefs().edit()
                                    .putString(
                                        "firebase_token",
                                        tokenTask.result?.token
                                    ).apply()
                                // The push token is requested only after the ID token is saved, so
                                // both keys are written before activity.getToken() is launched.
                                FirebaseMessaging.getInstance().token.addOnCompleteListener { pushTokenTask ->
                                    if (pushTokenTask.isSuccessful) {
                                        activity.pref.getGlobalPrefs().edit().putString("firebase_push_token", pushTokenTask.result)
                                            .apply()
                                        // The coroutine is bound to the activity's lifecycle and
                                        // is cancelled if the activity is destroyed first.
                                        activity.lifecycleScope.launch {
                                            activity.getToken()
                                        }
                                    } else {
                                        // A failed push-token request is only logged, and startup
                                        // does not continue from this listener.
                                        Timber.d("spalsh_error -  ${pushTokenTask.exception}")
                                    }
                                }
                            }
                        } else {
                            SplashActivity.openMainScreen(activity)
                        }
                    }
                }
            }
        }
    }
}
