/*
 * Compares the server's Android version string with the built-in version and picks the root screen
 * for the router. Only when the server's version is not newer is the user sent on, to the auth
 * flow or the main flow depending on authorization, the prompt flag and any stored token.
 * Otherwise a third screen replaces the root.
 */
package app.presentation.base

import app.navigation2.AuthFlowScreen
import app.navigation2.MainFlowScreen
import app.navigation2.SimpleFragmentThreeScreen
import io.reactivex.functions.Consumer
import ru.pelvonor.farmakopeika.domain.models.response.AppVersionsResponse
import ru.pelvonor.farmakopeika.presentation.AppPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AppVersionChecker<T : AppVersionsResponse>(
        val presenter: AppPresenter,
        val promptAllowed: Boolean
) : Consumer<T> {

    override fun accept(appVersions: T) {
        val allow = run {
            val version = appVersions.android
            if (version == null) {
                // With no server version reported, the app is let through.
                return@run true
            }

            val a = version.split(".")
            val b = "2.12.4".split(".")
            val minimum = minOf(a.count(), b.count())
            var first = false

            // Negative when the server version is newer than the installed one
            var compare = 0
            // Numeric parts are compared left to right, and the first difference decides. Server
            // "2.13" against "2.12.4" differs at index 1 with 13 > 12, so compare is -1 and the
            // app is blocked. A non-numeric part makes toInt throw.
            for (i in 0 until minimum) {
                val ai = a[i].toInt()
                val bi = b[i].toInt()

                if (ai > bi) {
                    first = true
                    compare = -1
                    break
                } else if (ai < bi) {
                    first = true
                    compare = 1
                    break
                }
            }

            if (!first && a.count() != b.count()) {
                compare = if (a.count() > b.count()) -1 else 1
            }

            compare >= 0
        }

        if (allow) {
            // An unauthorized user reaches the main flow only if prompting is allowed and a token
            // exists; an authorized user always does.
            if (!presenter.preferences.isAuthorized() && (!promptAllowed || presenter.preferences.getToken() == null)) {
                presenter.router.newRootScreen(FragmentScreen(fragmentCreator = AuthFlowScreen.INSTANCE))
            } else {
                presenter.router.newRootScreen(FragmentScreen(fragmentCreator = MainFlowScreen.instance))
            }
        } else {
            presenter.router.newRootScreen(FragmentScreen(fragmentCreator = SimpleFragmentThreeScreen.INSTANCE))
        }
    }
}
