/*
 * Runs the phone-entry sign-in screen. The enter button is enabled only when the phone field holds
 * exactly 10 characters. The number goes to the presenter without brackets or dashes, and the
 * screen shows the presenter's progress, error and message callbacks. The presenter is built in
 * the constructor, receives the router in onAttach and has its disposables cleared in onDestroy.
 * The activity's bottom bar stays hidden while this screen is active and is shown again on back.
 */
package ru.pelvonor.farmakopeika.ui.main.card.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation.BaseFragment
import app.navigation2.AuthCardScreen
import app.ui.card.auth.AuthCardView
import app.ui.links.LinkTouchMovementMethod
import ui.card.auth.click.AuthCardClickListener as ConditionsLinkSpan
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_auth.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AuthCardFragment : BaseFragment(), AuthCardView {

    @InjectPresenter
    lateinit var presenter: AuthCardPresenter

    override val layoutRes = R.layout.fragment_auth

    override val screenName: String = FragmentScreen(fragmentCreator = AuthCardScreen.INSTANCE).screenKey

    /**
     * Looked up in onActivityCreated and null before that, so onResume and onBackPressed use safe
     * calls on the same view.
     */
    private var bottomNavigation: AHBottomNavigation? = null

    /**
     * Throws NullPointerException during construction if the navigation module is null; the
     * presenter created here is the instance the presenters binder later hands to Moxy.
     */
    init {
        Objects.requireNonNull(App.instance.appComponent.navigationModule)

        presenter = AuthCardPresenter()
    }

    /**
     * Switches between the form and the error layout; on error, the message, timeout and repeat
     * button are passed together to setTextWithTimer.
     */
    override fun setError(isError: Boolean, message: String?, timeout: String?) {
        if (isError) {
            layoutAuth.hide()
            layoutError.show()

            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                message,
                timeout,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            layoutAuth.show()
            layoutError.hide()
        }
    }

    override fun showError(errorTxt: String) {
        tvError.show()
        tvError.text = errorTxt
        etPhone.background = ContextCompat.getDrawable(requireActivity(), R.drawable.edit_text_error)
    }

    override fun navigateToMain() {
        actionListener?.onRetry()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onGetCode() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)
        bottomNavigation?.hide()

        btnLoginWithoutAuth.hide()

        etPhone.clearFocus()

        btnEnter.isEnabled = false

        // The enabled state follows the raw text length, so the button is on only at exactly 10
        // characters, e.g. 9123456789.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnEnter.isEnabled = etPhone.text.toString().length == 10
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        btnEnter.setOnClickListener {
            if (etPhone.text.length < 10) {
                tvError.show()
            } else {
                // Brackets and dashes are stripped before sending, and every other character
                // passes through unchanged, so 9123456789 is sent as is.
                presenter.sendPhone(
                    etPhone.text.toString()
                        .replace("(", "")
                        .replace(")", "")
                        .replace("-", "")
                )
                tvError.hide()
            }
        }

        etPhone.setOnClickListener {
            tvError.hide()
        }

        // Repeat only switches the layouts back; it does not send the phone again.
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            layoutError.hide()
            layoutAuth.show()
        }


        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorSecondaryDark)
        val colorSecondary = ContextCompat.getColor(requireContext(), R.color.colorBorderGray)
        val conditionsText = resources.getString(R.string.text_user_confirm)
        val linkText = resources.getString(R.string.text_user_confirm_link)
        // Only the link part of the conditions text is made clickable
        if (conditionsText.contains(linkText) && conditionsText.isNotEmpty() && linkText.isNotEmpty()) {
            val builder = SpannableStringBuilder(conditionsText)
            val start = conditionsText.indexOf(linkText)
            val end = linkText.length + start
            builder.setSpan(
                ConditionsLinkSpan(colorPrimary, colorSecondary, colorPrimary, colorSecondary, this),
                start,
                end,
                0
            )
            // Clickable spans in a TextView receive touches only once a movement method is set.
            tvConditions.movementMethod = LinkTouchMovementMethod()
            tvConditions.text = builder
        } else {
            tvConditions.text = conditionsText
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter.router = router

        // Null when the parent fragment is not an ErrorListener, so later calls on it use safe
        // calls.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onResume() {
        super.onResume()

        errorListener?.setSubmitEnabled(false, "")

        // Hidden again on every resume because onBackPressed shows it.
        bottomNavigation?.hide()
    }

    override fun onAction(screen: FragmentScreen) {}

    override fun onBackPressed(): Boolean {
        // Exits through the router, shows the bottom bar again and returns true.
        router?.exit()
        bottomNavigation?.show()
        return true
    }

    override fun onRefresh() {}

    fun onAuthSuccess() {}

    override fun onDestroy() {
        super.onDestroy()

        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showProgress(isProgress: Boolean) {
        if (isProgress) {
            spinKit.visibility = View.VISIBLE
            // While the spinner is visible the button cannot be clicked and its label is cleared;
            // the label comes back from R.string.btn_enter when progress ends.
            btnEnter.isClickable = false
            btnEnter.text = ""
        }
        else {
            spinKit.visibility = View.GONE
            btnEnter.isClickable = true
            btnEnter.text = getString(R.string.btn_enter)
        }
    }
}
