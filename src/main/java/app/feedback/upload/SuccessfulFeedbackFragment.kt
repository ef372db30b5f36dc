/*
 * Shows the screen confirming that feedback was sent. Its only behavior is a button that replaces
 * the current screen with the main fragment through the router, while the loading, code, refresh
 * and action hooks are left empty.
 */
package app.feedback.upload

import android.os.Bundle
import android.widget.Button
import app.navigation.BaseFragment
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.ui.main.MainFragment

class SuccessfulFeedbackFragment : BaseFragment() {

    private val layoutId = R.layout.fragment_successful_feedback
    override val screenName = com.github.terrakok.cicerone.androidx.FragmentScreen(null) { SuccessfulFeedbackFragment() }.screenKey

    /**
     * Dependencies are injected at construction, before any lifecycle callback runs.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    override val layoutRes: Int get() {
        return layoutId
    }


    fun onLoading() {
    }

    override fun onGetCode() {
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: com.github.terrakok.cicerone.androidx.FragmentScreen) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Button>(R.id.btnBackToMain).setOnClickListener {
            // replaceScreen swaps this screen out instead of pushing a new one, so going back from
            // the main screen does not return here.
            getRouter()?.replaceScreen(com.github.terrakok.cicerone.androidx.FragmentScreen(null) { MainFragment() })
        }
    }
}
