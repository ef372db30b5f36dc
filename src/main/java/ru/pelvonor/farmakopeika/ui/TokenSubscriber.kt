/*
 * Handles a successful token emission. It hides the progress bar, stores TokenResponse.token under
 * the token key, opens the main screen and then hides the no-internet panel.
 */
package ru.pelvonor.farmakopeika.ui

import android.view.View
import app.common.view.hide
import io.reactivex.functions.Consumer
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress

class TokenSubscriber<T>(private val activity: SplashActivity) : Consumer<T> {
    public override fun accept(token: T) {
        val progressBar = activity.findViewById<DottedProgress>(R.id.progressBar)
        progressBar.hide()
        // commit writes synchronously, so the token is saved before openMainScreen starts
        // AppActivity.
        activity.pref.getGlobalPrefs().edit()
            .putString("token", (token as TokenResponse).token)
            .commit()
        SplashActivity.Companion.openMainScreen(activity)
        activity.findViewById<View>(R.id.includeNoInternet).hide()
    }
}
