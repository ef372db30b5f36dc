/*
 * Runs the code-entry step of a phone login as a Moxy view backed by AuthCodePresenter. It reads
 * the phone number from the fragment arguments and checks locally that a code was typed before
 * passing phone and code to the presenter. It then draws the presenter's callbacks: spinner,
 * wrong-code styling, an error layout with a resend timer, and dialogs. When the presenter asks
 * for location, the helper's result picks a city lookup by IP, then by coordinates, or else a
 * plain screen change. Back actions leave through the presenter's router, the location receiver is
 * released on pause, and presenter disposables are cleared on destroy.
 */
package ru.pelvonor.farmakopeika.ui.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.auth.viewstate.AuthCodeView
import app.common.view.AppComponent as DaggerAppComponent
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.AuthCodeScreen
import app.navigation.BaseFragment
import app.location.foreground.LocationHelper
import com.github.ybq.android.spinkit.SpinKitView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AuthCodeFragment : BaseFragment(), AuthCodeView {

    private val layoutId: Int = R.layout.fragment_auth_code

    @InjectPresenter
    lateinit var presenter: AuthCodePresenter

    /**
     * The name is the screen key of a FragmentScreen built with the key "auth" and the
     * AuthCodeScreen creator.
     */
    override val screenName: String = FragmentScreen("auth", fragmentCreator = AuthCodeScreen.INSTANCE).screenKey

    /**
     * Set in onActivityCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phone: String

    private val locationProvider: LocationHelper

    init {
        // The presenter is created directly with the router from the application component
        val appComponent = App.instance.appComponent as DaggerAppComponent
        presenter = AuthCodePresenter(appComponent.routerProvider.get())
        // The helper is bound to this fragment, and its receiver is released in onPause.
        locationProvider = LocationHelper(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener is set only when the parent fragment implements that interface; otherwise
        // it stays null and the safe calls on it do nothing.
        this.errorListener = parentFragment as? ErrorListener
        this.actionListener = parentFragment as? ActionListener
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled after the router exits.
        presenter.router.exit()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are cleared only when the fragment itself is destroyed, not when its view
        // is.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // On every resume the parent's error listener, if any, gets a false result with an empty
        // message and null.
        errorListener?.onDialogResult(false, "", null)
    }

    override val layoutRes: Int get() = layoutId


    override fun onRefresh() {

    }

    override fun showProgressBar(showProgress: Boolean) {

    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun showError(error: String) {
        val errorView = requireView().findViewById<TextView>(R.id.tvError)
        errorView.show()
        errorView.text = error
    }

    override fun showSpinKit(flag: Boolean) {
        val spinKit = requireView().findViewById<SpinKitView>(R.id.spinKit)
        val button = requireView().findViewById<Button>(R.id.btnEnter)
        var text = ""
        if (flag) {
            spinKit.visibility = View.VISIBLE
            // Blocking clicks keeps repeated taps from reaching the enter listener and sending the
            // code again while the spinner runs.
            button.isClickable = false
            text = ""
        } else {
            spinKit.visibility = View.GONE
            button.isClickable = true
            text = getString(R.string.btn_enter)
        }
        // The label is blank while loading and shows the enter text again once loading stops.
        button.text = text
    }

    fun onCodeSent() {}
    /**
     * A wrong code gets a red box and red text; false puts back the normal box and code color.
     */
    override fun setCodeState(wrongCode: Boolean) {
        val etCode = requireView().findViewById<EditText>(R.id.etCode)
        val colorRed = ContextCompat.getColor(requireContext(), R.color.colorCodeRed)
        val colorCode = ContextCompat.getColor(requireContext(), R.color.colorCode)
        if (wrongCode) {
            etCode.setBackgroundResource(R.drawable.background_edit_text_box_red)
            etCode.setTextColor(colorRed)
        } else {
            etCode.setBackgroundResource(R.drawable.background_edit_text_box)
            etCode.setTextColor(colorCode)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * An error hides the auth layout and shows the error layout, handing both strings and the
     * repeat button to setTextWithTimer; no error reverses the swap.
     */
    override fun setError(isError: Boolean, codeResend: String?, requestNewCodeTime: String?) {
        if (isError) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth).hide()
            val layoutError = requireView().findViewById<View>(R.id.layoutError)
            layoutError.show()
            val tvMessage = layoutError.findViewById<TextView>(R.id.tvMessage)
            val btnRepeat = layoutError.findViewById<Button>(R.id.btnRepeat)
            tvMessage.setTextWithTimer(codeResend, requestNewCodeTime, btnRepeat)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    override fun showDialog(error: DataError) {
        // The trailing lambda exits this screen through the router.
        showError(error, this){
            presenter.router.exit()
        }
    }

    override fun getLocation() {

        locationProvider.requestLocation {
            // IP comes first: for example, an ipAddress of "" with coordinates present leads to
            // getCityByLocation with the pair's first and second values, and if both are missing
            // goToScreen(true) is called.
            if (it.ipAddress != null && it.ipAddress != "") {
                presenter.getCityByIp(it.ipAddress!!)
            } else {
                if (it.coordinates != null) {
                    presenter.getCityByLocation(it.coordinates!!.first, it.coordinates!!.second)
                } else {
                    presenter.goToScreen(true)
                }
            }
        }

    }

    override fun onGetCode() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // A missing argument leaves phone as an empty string, which is still sent to the
        // presenter.
        this.phone = arguments?.getString("phone") ?: ""

//        Обработка нажатия на кнопку "Войти"
        requireView().findViewById<Button>(R.id.btnEnter).setOnClickListener {
            // Only emptiness is checked here, so any non-empty input, such as "12", is forwarded
            // unchanged.
            if (requireView().findViewById<EditText>(R.id.etCode).text.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tvError).apply {
                    text = getString(R.string.label_error_enter_code)
                    show()
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvError).hide()
                presenter.getAuthResult(phone, requireView().findViewById<EditText>(R.id.etCode).text.toString())
            }
        }

//        Обработка нажатия на кнопку "Назад"
        requireView().findViewById<Button>(R.id.btnBack).setOnClickListener {
            presenter.router.exit()
        }

//        Обработка нажатия на кнопку "Запросить код еще раз"
        requireView().findViewById<View>(R.id.layoutError).findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener {
                // Only swaps the layouts back; nothing is sent to the presenter here.
                requireView().findViewById<View>(R.id.layoutError).hide()
                requireView().findViewById<ConstraintLayout>(R.id.layoutAuth).show()
            }

    }

    override fun onPause() {
        super.onPause()
        // Releases the helper's receiver each time the fragment leaves the foreground.
        locationProvider.unregisterReceiver()
    }

}
