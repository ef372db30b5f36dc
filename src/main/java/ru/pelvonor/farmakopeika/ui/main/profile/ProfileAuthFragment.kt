/*
 * Profile sign-in screen that collects a phone number and passes it to ProfileAuthPresenter to
 * request a code. The presenter is injected through Moxy and receives the router in onAttach.
 * After that, the presenter drives the screen through the ProfileAuthView callbacks for progress,
 * errors and messages. onActivityCreated reads the "auth" argument into isAuth, wires the three
 * ProfileAuthClickListener modes, enables the enter button only for a 10-character phone and
 * colours a link phrase inside the consent text. onResume uses the same argument to choose the
 * parent's title through errorListener.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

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

import app.profile.auth.ProfileAuthView
import app.navigation.BaseFragment
import app.ui.links.LinkTouchMovementMethod
import app.dialog.ProfileAuthClickListener as ClickableSpanState
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show

import kotlinx.android.synthetic.main.fragment_profile_auth.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

class ProfileAuthFragment : BaseFragment(), ProfileAuthView {
    private val layoutId = R.layout.fragment_profile_auth
    /**
     * The key of a FragmentScreen wrapping a new ProfileAuthFragment serves as screenName.
     */
    private val title = FragmentScreen { ProfileAuthFragment() }.screenKey
    override val layoutRes: Int get() = layoutId
    override val screenName: String get() = title
    override fun onAction(screen: FragmentScreen) {}

    override fun onRefresh() {}

    @InjectPresenter
    lateinit var presenter: ProfileAuthPresenter
        @ProvidePresenter get

    /**
     * Set from the "auth" argument in onActivityCreated, passed to getCode by the mode 0 listener,
     * and hides tvDescription when true.
     */
    var isAuth = false

    init {
        // Injection runs at construction, before onAttach or any other lifecycle callback.
        App.instance.appComponent.injectProfileAuthFragment(this)
    }

    override fun showDialog(dataError: DataError) {
        // Closing the error dialog leaves this screen; the safe call skips exit while the router
        // is still null.
        showError(dataError, this) { presenter.router?.exit() }
    }

    fun onViewUpdate() {

    }

    override fun onBackPressed(): Boolean {
        presenter.router?.exit()
        // Returning true marks the back press as consumed after the exit request.
        return true
    }

    override fun onGetCode() {}

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * True shows the error layout and fills its message with the timer text tied to the repeat
     * button; the repeat button's mode 2 listener hides the same layout again.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            layout.show()
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(message, timer, layoutError.findViewById<Button>(R.id.btnRepeat))
        } else {
            layout.hide()
        }
    }

    override fun showProgress(isLoading: Boolean) {
        if (isLoading) {
            spinKit.visibility = View.VISIBLE
            btnEnter.isClickable = false
            // The label is blanked and clicks are blocked while the spinner runs, then both are
            // restored when loading ends.
            btnEnter.text = ""
        } else {
            spinKit.visibility = View.GONE
            btnEnter.isClickable = true
            btnEnter.text = getString(R.string.btn_enter)
        }
    }

    override fun showError(error: String) {
        tvError.show()
        tvError.text = error
        etPhone.background = ContextCompat.getDrawable(requireActivity(), R.drawable.edit_text_error)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or a missing key give false.
        isAuth = this.arguments?.getBoolean("auth") ?: false
        etPhone.clearFocus()
        // Stays off until the watcher sees exactly 10 characters; 9 or 11 characters keep it
        // disabled.
        btnEnter.isEnabled = false

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                btnEnter.isEnabled = etPhone.text.toString().length == 10
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Mode numbers match the branches of ProfileAuthClickListener: 0 submits, 1 clears the
        // error text, 2 hides the error layout.
        btnEnter.setOnClickListener(ProfileAuthClickListener(0, this))
        etPhone.setOnClickListener(ProfileAuthClickListener(1, this))
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener(ProfileAuthClickListener(2, this))

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorSecondaryDark)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorBorderGray)

        val textConsent = resources.getString(R.string.text_user_confirm)
        val textConsentLink = resources.getString(R.string.text_user_confirm_link)
        // Plain text is used when the link phrase is absent or either string is empty, so indexOf
        // below always yields a real, non-empty range.
        if (!textConsent.contains(textConsentLink) || textConsent.isEmpty() || textConsentLink.isEmpty())
            tvConditions.text = textConsent
        else {
            val spannableStringBuilder = SpannableStringBuilder(textConsent)

            val colorSpanFullText = ClickableSpanState(
                    colorPrimary,
                    colorGray,
                    colorPrimary,
                    colorGray,
                    this
            )

            // Only the first occurrence is coloured; for example, "Agree to terms" with "terms"
            // gives start 9 and end 14.
            val spanStart = textConsent.indexOf(textConsentLink)
            val spanEnd = spanStart + textConsentLink.length

// Включаем цвет для нужного куска
            spannableStringBuilder.setSpan(
                    colorSpanFullText,
                    spanStart,
                    spanEnd,
                    0
            )

            // The custom movement method is set so the span in tvConditions can react to touches.
            tvConditions.movementMethod = LinkTouchMovementMethod()
            tvConditions.text = spannableStringBuilder
        }

        tvDescription.visibility = if (isAuth) View.GONE else View.VISIBLE

    }
override     fun onAttach(context: Context) {
        super.onAttach(context)
        // The router arrives here, after construction, which is why presenter router calls use a
        // safe call.
        presenter.router =  router
        // Null unless the parent fragment implements ErrorListener, in which case onResume's title
        // update is skipped.
        this.errorListener = parentFragment as? BaseFragment.ErrorListener

    }
    override fun onDestroy() {
        super.onDestroy()
        // The presenter's subscriptions are cleared when the fragment is destroyed.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // Re-reads the "auth" flag to pick title_auth or title_profile; submit is disabled in both
        // cases.
        if (this.arguments != null && this.arguments!!.getBoolean("auth")) {
            this.errorListener?.setSubmitEnabled(false, this.getString(R.string.title_auth))
        } else {
            this.errorListener?.setSubmitEnabled(false, this.getString(R.string.title_profile))
        }
    }

}
