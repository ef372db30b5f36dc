/*
 * Runs the phone-login screen: the Enter button is enabled only while the phone field holds
 * exactly 10 characters, and pressing it asks the presenter to send a code, while the other button
 * resolves the user's city through LocationHelper to continue without logging in. On attach, a
 * Firebase dynamic link carried by the activity intent is read, and its query flags are stored in
 * the presenter's global preferences. The Moxy presenter reports back through the AuthView methods
 * here, which switch between the auth layout and the error layout and drive two progress
 * indicators. One ClickListener class serves all four buttons and picks its action from an integer
 * code.
 */
package app.auth

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.AppComponent as DaggerAppComponent
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.auth.viewstate.AuthView
import app.navigation2.SimpleFragmentTwoScreen
import app.navigation2.PlaceholderScreen
import app.navigation.BaseFragment
import app.ui.links.LinkTouchMovementMethod
import app.location.foreground.LocationHelper
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import javax.inject.Provider
import moxy.ktx.moxyPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter
import ru.pelvonor.farmakopeika.ui.AppActivity
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress

class AuthFragment : BaseFragment(), AuthView {

    override val layoutRes = R.layout.fragment_auth
    override val screenName = FragmentScreen("auth", fragmentCreator = SimpleFragmentTwoScreen.INSTANCE).screenKey

    /**
     * Filled in by init at construction, before the moxyPresenter delegate below first calls get()
     * on it.
     */
    lateinit var presenterProvider: Provider<AuthPresenter>
    val presenter by moxyPresenter {
        presenterProvider.get()
    }

    init {
        presenterProvider =
            (App.instance.appComponent as DaggerAppComponent).authPresenterProvider
    }

    /**
     * Its receiver is released in onPause.
     */
    private val locationHelper =
        LocationHelper(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so both listeners stay null unless the parent fragment implements the
        // interface, and calls made through them with ?. then do nothing.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        actionListener = parentFragment as? BaseFragment.ActionListener
        val storage = FirebaseDynamicLinks.getInstance()
        // The lookup is asynchronous, and the success callback receives null data when the intent
        // carries no dynamic link.
        val firebaseDynamicLinks = storage.getDynamicLink(activity?.intent)
        firebaseDynamicLinks.addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
            var deepLink: Uri? = null
            // deepLink stays null when there is no data or no link, so both getQueryParameter
            // calls below yield null and no flag is written.
            pendingDynamicLinkData?.let { linkData ->
                linkData.link?.let {
                    deepLink = it
                }
            }
            // Remember the install source flags passed in the dynamic link
            deepLink.run {
                val installedWithQr = deepLink?.getQueryParameter("phrmkpk")
                // Only the exact value "1" writes the flag, and this code only ever sets it to
                // true and never clears it.
                if (installedWithQr == "1") {
                    presenter.pref.getGlobalPrefs().edit().putBoolean("installed_with_qr", true)
                        .apply()
                }
                val externalInstallation =
                    deepLink?.getQueryParameter("phrmkpko")
                if (externalInstallation == "1") {
                    presenter.pref.getGlobalPrefs().edit().putBoolean(
                        "external_installation",
                        true
                    ).apply()
                }
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<EditText>(R.id.etPhone).clearFocus()
        val clickable = ContextCompat.getColor(requireContext(), R.color.colorSecondaryDark)
        val underline = ContextCompat.getColor(requireContext(), R.color.colorBorderGray)
        val tvConditions = requireView().findViewById<TextView>(R.id.tvConditions)
        val conditionsText = resources.getString(R.string.text_user_confirm)
        val linkText = resources.getString(R.string.text_user_confirm_link)

        if (linkText.isNotEmpty() && conditionsText.contains(linkText)) {
            val spannable = SpannableStringBuilder(conditionsText)
            val startIndex = conditionsText.indexOf(linkText)
            val endIndex = startIndex + linkText.length
            spannable.setSpan(
                SendActionSpan(
                    clickable,
                    underline,
                    clickable,
                    underline,
                    this@AuthFragment
                ), startIndex, endIndex, 0
            )

            // Without this movement method, touches on the TextView would not reach
            // SendActionSpan.
            tvConditions.movementMethod =
                LinkTouchMovementMethod()
            tvConditions.text = spannable
        } else {
            tvConditions.text = conditionsText
        }

        // Starts disabled because the field begins empty, and the watcher below re-evaluates it
        // after every edit.
        requireView().findViewById<Button>(R.id.btnEnter).isEnabled = false

        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object :
            TextWatcher {
            // The check counts characters, so 9 or 11 characters both leave the button disabled.
            override fun afterTextChanged(p0: Editable?) {
                // Login is possible only with a complete 10-digit phone number
                requireView().findViewById<Button>(R.id.btnEnter).isEnabled =
                    requireView().findViewById<EditText>(R.id.etPhone).text.toString().length == 10
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        (context as AppActivity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )

        // Action codes: 0 login without auth, 1 enter, 2 phone field tap, 3 repeat in the error
        // layout.
        requireView().findViewById<Button>(R.id.btnLoginWithoutAuth)
            .setOnClickListener(ClickListener(0, this))
        requireView().findViewById<Button>(R.id.btnEnter)
            .setOnClickListener(ClickListener(1, this))
        requireView().findViewById<EditText>(R.id.etPhone)
            .setOnClickListener(ClickListener(2, this))
        with(requireView().findViewById<View>(R.id.layoutError)) {
            findViewById<Button>(R.id.btnRepeat).setOnClickListener(ClickListener(3, this@AuthFragment))
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        // Returning true marks the back press as handled after the router exits the screen.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal happens when the activity is finishing or no state was saved, so subscriptions
        // survive a destroy that follows a saved state.
        if (requireActivity().isFinishing || !isStateSaved) presenter.disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Reports a cleared result (false, empty message, null) to the parent each time the screen
        // resumes.
        errorListener?.onDialogResult(false, "", null)
    }

    class ClickListener(private val action: Int, private val fragment: AuthFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> fragment.getLocation()
                1 -> {
                    // A phone shorter than 10 characters shows the error text instead of sending a
                    // code.
                    if (fragment.requireView().findViewById<EditText>(R.id.etPhone).text.length < 10) {
                        with(fragment.requireView().findViewById<TextView>(R.id.tvError)) {
                            show()

                        }
                    } else {
                        fragment.presenter.sendAuthCode(
                            fragment.requireView().findViewById<EditText>(R.id.etPhone).text.toString()
                        )
                        with(fragment.requireView().findViewById<TextView>(R.id.tvError)) {
                            hide()
                        }
                    }
                }

                // Tapping the phone field hides any visible error text.
                2 -> {
                    with(fragment.requireView().findViewById<TextView>(R.id.tvError)) {
                        hide()
                    }
                }

                // Repeat goes back from the error layout to the auth form.
                3 -> {
                    with(fragment.requireView().findViewById<View>(R.id.layoutError)) {
                        hide()
                    }
                    with(fragment.requireView().findViewById<ConstraintLayout>(R.id.layoutAuth)) {
                        show()
                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Besides showing the message, the phone field's background is swapped to the error drawable.
     */
    override fun showError(error: String) = with(requireView().findViewById<TextView>(R.id.tvError)) {
        text = error
        with(requireView().findViewById<TextView>(R.id.tvError)) {
            show()
        }
        requireView().findViewById<EditText>(R.id.etPhone).background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.edit_text_error)
    }

    /**
     * The auth and error layouts are shown one at a time, and the error message and timer are
     * handed to setTextWithTimer together with the Repeat button.
     */
    override fun setError(
        isError: Boolean, message: String?, timer: String?
    ) {
        if (isError) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError).findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(
                    message, timer,
                    requireView().findViewById<View>(R.id.layoutError)
                        .findViewById<Button>(R.id.btnRepeat)
                )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuth).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRefresh() {
        val phone = requireView().findViewById<EditText>(R.id.etPhone).text

        // An empty phone field repeats the location flow, and otherwise the code request is sent
        // again for the current number.
        if (phone.isNullOrEmpty()) getLocation() else presenter.sendAuthCode(phone.toString())
    }

    override fun onGetCode() {

    }

    /**
     * Hiding the progress re-enables the login-without-auth button that getLocation disabled.
     */
    override fun showProgressBar(isRefreshing: Boolean) {
        with(requireView().findViewById<DottedProgress>(R.id.progressBar)) {
            when (isRefreshing) {
                true -> visibility = View.VISIBLE
                false -> {
                    visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnLoginWithoutAuth).isEnabled = true
                }
            }
        }
    }

    /**
     * The spinner replaces the Enter label: the text is cleared and clicks are blocked while busy,
     * then the btn_enter string and clickability come back.
     */
    override fun showSpinKit(isRefreshing: Boolean) {
        if (isRefreshing) {
            with(requireView().findViewById<SpinKitView>(R.id.spinKit)) {
                visibility = View.VISIBLE
            }
            requireView().findViewById<Button>(R.id.btnEnter).isClickable = false
            requireView().findViewById<Button>(R.id.btnEnter).text = ""
        } else {
            with(requireView().findViewById<SpinKitView>(R.id.spinKit)) {
                visibility = View.GONE
            }
            requireView().findViewById<Button>(R.id.btnEnter).isClickable = true
            requireView().findViewById<Button>(R.id.btnEnter).text = getString(R.string.btn_enter)
        }
    }

    override fun onAction(screen: FragmentScreen) {}

    /**
     * Shows progress and blocks a second tap before the asynchronous location request starts.
     */
    fun getLocation() {
        showProgressBar(true)
        requireView().findViewById<Button>(R.id.btnLoginWithoutAuth).isEnabled = false
        // Resolve the city by IP address first, then by coordinates
        locationHelper.requestLocation { data ->
            if (!data.ipAddress.isNullOrEmpty()) {
                // The IP address is preferred, and coordinates are used only when it is null or
                // empty.
                presenter.getCityByIpAddress(data.ipAddress!!)
            } else if (data.coordinates != null) {
                presenter.getCityByCoordinates(
                    data.coordinates!!.first,
                    data.coordinates!!.second
                )
            } else {
                // With neither an IP address nor coordinates, an offline state leads to the
                // placeholder screen, and otherwise goToScreen(true) is called.
                if (presenter.errorHandler.isOffline())
                    presenter.router.navigateTo(FragmentScreen(fragmentCreator = PlaceholderScreen.INSTANCE))
                else
                    presenter.goToScreen(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        locationHelper.unregisterReceiver()
    }

    /**
     * Hides the error layout and shows the dotted progress instead.
     */
    override fun showCustomDialogFragment() {
        requireView().findViewById<View>(R.id.layoutError).visibility = View.GONE
        requireView().findViewById<DottedProgress>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun showDialog(dataError: DataError) {
        // Passes the error on to the three-argument showError with this fragment and null.
        showError(dataError, this, null)
    }

    fun onAuthStateChanged() {

    }
}
