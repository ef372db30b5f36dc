/*
 * Runs a call-back request form in which the user enters a name and a masked phone number, then
 * asks the presenter to send them. The presenter is taken from the app component at construction
 * and gets its router in onAttach; the dialog callbacks later use that router to leave the screen.
 * It then drives the view through the CallMeView callbacks: it fills the fields from the profile,
 * switches among the progress, form and error layouts, shows a spinner on the submit button, and
 * shows result dialogs and per-field validation errors. Its subscriptions are cleared in
 * onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.help

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.common.view.hide
import app.common.view.setBackgroundError as setErrorBackground
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.callme.view.CallMeView
import app.navigation.BaseFragment
import kotlinx.android.synthetic.main.fragment_call_me.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Profile
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse
import ru.pelvonor.farmakopeika.presentation.main.help.call_me.CallMePresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.redmadrobot.inputmask.MaskedTextChangedListener

class CallMeFragment : BaseFragment(),
    CallMeView {
    @InjectPresenter
    lateinit var presenter: CallMePresenter

    private val layoutId = R.layout.fragment_call_me
    private val screenKey = FragmentScreen { CallMeFragment() }.screenKey

    init {
        // Set at construction, before any lifecycle callback, so onAttach can already hand the
        // router to this instance.
        presenter = App.instance.appComponent.provideCallMePresenter()
    }

    override val layoutRes: Int get() = layoutId
    override val screenName: String get() = screenKey

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mask = getString(R.string.placeholder_format_mask_phone)
        // One listener is used both as the text watcher and the focus listener, so the mask is
        // applied while typing and also when the field gains or loses focus.
        val promptFormatter = MaskedTextChangedListener(mask, etPhone)
        etPhone.addTextChangedListener(promptFormatter)
        etPhone.onFocusChangeListener = promptFormatter

        btnEnter.setOnClickListener {
            // The phone is checked first, so when both fields are empty only the phone toast
            // appears and nothing is sent.
            if (etPhone.text.toString().isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.invalid_phone),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (etName.text.toString().isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.invalid_name),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (etPhone.text.toString().isNotEmpty() && etName.text.toString().isNotEmpty()) {
                // the presenter strips the phone mask characters
                presenter.send(
                    etName.text.toString().trim(),
                    etPhone.text.toString().trim()
                )
            }
        }

        // Retry reloads the profile and hides the error layout at once; it shows again only if the
        // presenter calls setError with true.
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            onRefresh()
            layoutError.hide()
        }

    }

    override fun onSignUp() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on every attach; the exit callbacks below use a safe call, so they do nothing while
        // the router is null.
        presenter.router = router
        // A null parent, or one that is not an ErrorListener, leaves errorListener null, and the
        // later safe calls on it are skipped.
        parentFragment.let {
            errorListener = it as? BaseFragment.ErrorListener
        }
    }

    override fun onRefresh() {
        presenter.loadProfile()
    }

    override fun onGetCode() {}

    override fun onResume() {
        super.onResume()

        // Done in onResume, so the call-back title is applied again each time the screen comes
        // back to the foreground.
        errorListener?.setSubmitEnabled(
            false,
            getString(R.string.title_call_back)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, not onDestroyView, so subscriptions stay alive while only the view
        // is recreated.
        presenter.disposables.clear()
    }

    override fun setUser(profile: Profile) {
        // A name the user typed is kept when the profile has none, but the phone is always
        // overwritten with the profile value.
        if (!profile.name.isNullOrEmpty()) {
            etName.setText(profile.name)
        }
        etPhone.setText(profile.phone)
    }

    override fun onAction(screen: FragmentScreen) {
        // do nothing
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the whole form is hidden behind the progress bar rather than just
        // disabled.
        if (isLoading) {
            progressBar.show()
            layoutForm.hide()
        } else {
            progressBar.hide()
            layoutForm.show()
        }
    }

    override fun showDataErrorDialog(dataError: DataError) {
        showError(dataError,
            this,
            {
                // Dismissing a data error dialog closes the screen instead of returning to the
                // form.
                presenter.router?.exit()
            }
        )
    }

    override fun setError(
        isError: Boolean,
        text: String?,
        textRepeat: String?
    ) {
        // The form and the error layout are shown alternately, never together.
        if (isError) {
            layoutForm.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                text,
                textRepeat,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            layoutForm.show()
            layoutError.hide()
        }
    }

    /**
     * While a request runs, the button is made non-clickable and its text is cleared so the
     * spinner shows on its own; hiding the spinner restores the send label.
     */
    override fun showDialog(visibly: Boolean) {
        when (visibly) {
            true -> {
                spinKit.visibility = View.VISIBLE
                btnEnter.isClickable = false
                btnEnter.text = ""
            }
            else -> {
                spinKit.visibility = View.GONE
                btnEnter.isClickable = true
                btnEnter.text = getString(
                    R.string.btn_send_form
                )
            }
        }

    }

    override fun showDialogSuccessful() {
        showError(DataError(
            listButton = mutableListOf(
                getString(R.string.btn_ok)
            ),
            message = getString(R.string.dialog_form_send_successful),
            timer = null
        ), this, {
            // After a successful send, pressing OK closes the screen.
            presenter.router?.exit()
        })
    }

    override fun showDialogError(error: String) {
        showError(DataError(
            listButton = mutableListOf(
                getString(R.string.btn_ok)
            ),
            message = getString(
                R.string.placeholder_dialog_error,
                error
            ),
            timer = null
        ), this, null)
    }

    override fun showValidationErrors(visibly: Boolean, errors: List<ErrorResponse.ValidationError>) {
        if (visibly) {
            // Errors are matched by parameter key, and keys other than these two are ignored; only
            // the name field also gets an error background.
            errors.forEach { error ->
                when (error.param) {
                    "call_back.name" -> {
                        tvNameError.show()
                        tvNameError.text = error.error
                        etName.setErrorBackground(true)
                    }
                    "call_back.phone" -> {
                        tvPhoneError.show()
                        tvPhoneError.text = error.error
                    }
                }

            }
        } else {
            // Hiding resets both error texts and the name background, whatever errors were shown
            // before.
            tvNameError.hide()
            tvPhoneError.hide()
            etName.setErrorBackground(false)
        }
    }
}
