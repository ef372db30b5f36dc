/*
 * Shows a screen asking the user to update the app. When the view is ready, it fills the version
 * label from one of two string resources, chosen by the stored dev-server flag, and makes the
 * confirm button open the Play Store. Pressing back finishes the whole activity. The parent, when
 * it is an ErrorListener, is kept as the error listener from onAttach.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.common.view.AppComponent
import app.common.view.navigateToPlayStore
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import app.navigation2.SimpleFragmentThreeScreen
import app.prefs.AppPrefs
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App

class UpdateAppFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.update_application
    override val screenName: String = FragmentScreen(fragmentCreator = SimpleFragmentThreeScreen.INSTANCE).screenKey
    lateinit var pref: AppPrefs

    init {
        // Preferences come from the application component at construction, so App.instance must be
        // ready before this fragment is created.
        pref = (App.instance.appComponent as AppComponent).provideLocalPrefs()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = (parentFragment as? ErrorListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onReload() {
        TODO("Not yet implemented")
    }

    override fun onGetCode() {
        TODO("Not yet implemented")
    }

    override fun onRefresh() {
        TODO("Not yet implemented")
    }

    override fun onAction(screen: FragmentScreen) {
        TODO("Not yet implemented")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvVersionApp).text =
        if(pref.isDevServer()) getString(R.string.placeholder_nav_footer_app_version_dev, "2.12.4")
        else getString(R.string.placeholder_nav_footer_app_version_prod, "2.12.4")
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            requireActivity().navigateToPlayStore()
        }
    }

    /**
     * Back closes the activity instead of returning to an earlier screen.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return false
    }
}
