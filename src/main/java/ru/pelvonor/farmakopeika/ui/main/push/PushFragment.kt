/*
 * Sets up the push screen: construction checks the navigation module and creates a PushPresenter,
 * which the Moxy binder then reads and writes through the presenter property. On attach the parent
 * fragment is taken as the error listener, and every resume uses it to disable the submit control
 * under the push title.
 */
package ru.pelvonor.farmakopeika.ui.main.push

import android.content.Context
import app.common.view.AppComponent as AppComponentImpl
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import app.navigation2.PushScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.push.PushPresenter
import java.util.Objects

class PushFragment : BaseFragment(), MvpView {

    override val layoutRes = R.layout.fragment_push

    override val screenName = FragmentScreen(null, fragmentCreator = PushScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: PushPresenter

    init {
        // Presenter comes from the app's DI component
        Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
        presenter = PushPresenter()
    }

    /**
     * Зависимости
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves errorListener null when the parent is not an ErrorListener, and
        // onResume then skips its call.
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false,
                getString(R.string.title_push)
        )
    }

    override fun onSignUp() {
    }

    override fun onGetCode() {
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }
}
