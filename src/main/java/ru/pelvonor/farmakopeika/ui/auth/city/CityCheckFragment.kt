/*
 * Shows the selected city and confirms it. The "city", "phone" and "isMain" arguments are read in
 * onActivityCreated. The Enter button starts a city data sync through the presenter's repository
 * and, when a phone is present, saves the city's KLADR code and sends an authorize event. In main
 * mode a close icon appears and back asks the parent to restart the main flow through onRetry;
 * otherwise back exits the local router. The parent fragment is the listener for both these calls
 * and app bar styling, and the sync subscription lives in the presenter's disposable container
 * until onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.auth.city

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import javax.inject.Inject
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.City
import ru.pelvonor.farmakopeika.presentation.auth.city.CityCheckPresenter
import app.navigation.BaseFragment
import app.auth.city.CityCheckView
import app.auth.city.CityCheckCompleteAction
import app.auth.city.CityCheckErrorConsumer
import app.common.view.hide
import app.common.view.show
import app.navigation2.CityListScreen
import app.navigation2.SimpleFragmentTwoScreen
import app.payment.MindboxEvents
import timber.log.Timber

class CityCheckFragment :
    BaseFragment(),
    CityCheckView {

    var phone: String? = null
    var city: City? = null
    var isMain: Boolean? = false

    /**
     * Shares the "auth" key with the login screen, so AuthFlowFragment.navigateByState treats this
     * screen as login and does not replace it.
     */
    override val screenName: String = FragmentScreen("auth", fragmentCreator = SimpleFragmentTwoScreen.INSTANCE).screenKey

    init {
        App.instance.appComponent.inject(this)
    }

    @InjectPresenter
    @Inject
    lateinit var presenter: CityCheckPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent does not implement these interfaces, the fields stay null and every
        // listener call here silently does nothing.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        actionListener = parentFragment as? BaseFragment.ActionListener
    }

    override val layoutRes: Int = R.layout.fragment_city_check

    override fun onBackPressed(): Boolean {
        // A null isMain, from a missing argument, takes the exit branch just like false.
        if (isMain == true) {
            onRetry()
        } else {
            try {
                presenter.router.exit()
            } catch (e: IllegalStateException) {
                Timber.d(e)
            }
        }
        return true
    }

    fun onRetry() {
        actionListener?.onRetry()
    }

    override fun navigateToMain() {
        // Leaving for the main flow goes through the same parent onRetry as the close button.
        actionListener?.onRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any sync started by btnEnter. The container stays usable for subscriptions
        // added to it later.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Hides the parent's app bar each time this screen becomes visible again.
        errorListener?.onDialogResult(false, "", null)
    }

    override fun onSignUp() {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onGetCode() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If "city" is missing, the name text is null and the Enter button does nothing.
        city = arguments?.get("city") as City?
        phone = arguments?.get("phone") as String?
        isMain = arguments?.get("isMain") as Boolean?
        if(isMain == true) {
            requireView().findViewById<ImageView>(R.id.ivClose).show()
            requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                onBackPressed()
            }
        }
        else requireView().findViewById<ImageView>(R.id.ivClose).hide()
        requireView().findViewById<TextView>(R.id.tvCityName).text = city?.name
        requireView().findViewById<Button>(R.id.btnEnter).setOnClickListener {
            // The sync result is handled by the completion action and error consumer, both holding
            // the presenter, which is how navigateToMain or showMessage get triggered.
            city?.let { city ->
                presenter.disposables.add(
                    presenter.cityRepository.syncCityData(city)
                        .subscribe(CityCheckCompleteAction(presenter), CityCheckErrorConsumer<Throwable>(presenter))
                )
                // Tracking needs both a non-empty phone and a non-null KLADR code; for example,
                // phone "123" is sent as "+7123". The preference write uses apply, which saves in
                // the background.
                if (phone?.isNotEmpty() == true) {
                    val codeKladr = city.codeKladr
                    if (codeKladr != null) {
                        presenter.pref.globalPrefs.edit().putString("code_kladr", codeKladr).apply()
                        MindboxEvents.trackAuthorize(requireContext(), "+7" + phone, codeKladr, presenter.pref.isInstalledWithQr, presenter.pref.isExternalInstallation)
                    }
                }
            }
        }
        requireView().findViewById<Button>(R.id.btnBack).setOnClickListener {
            // Replaces this screen rather than pushing a new one, so back from the city list does
            // not return here.
            presenter.router.replaceScreen(FragmentScreen(fragmentCreator = CityListScreen.INSTANCE))
        }

    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }
}
