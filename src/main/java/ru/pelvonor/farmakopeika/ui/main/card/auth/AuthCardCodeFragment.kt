/*
 * Screen where the user enters the confirmation code sent to a phone number. The phone number
 * comes from the fragment arguments, and the code is checked for emptiness before both go to the
 * presenter's authenticate. The presenter then drives the view through showProgress, showError,
 * setError and navigateToMain. The parent fragment, when it implements the listener interfaces,
 * gets hooked in during onAttach, and navigateToMain hands control back to it through onRetry.
 */
package ru.pelvonor.farmakopeika.ui.main.card.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.common.view.AppComponent as AppComponentImpl
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.AuthCardCodeScreen
import app.ui.card.auth.AuthCardView
import app.navigation.BaseFragment

import java.util.Objects

import kotlinx.android.synthetic.main.fragment_auth_code.*
import kotlinx.android.synthetic.main.fragment_auth_code.view.*

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

class AuthCardCodeFragment : BaseFragment(), AuthCardView {

	@InjectPresenter
	lateinit var presenter: AuthCardPresenter

	private val layoutId = R.layout.fragment_auth_code

	/**
	 * Only the key of a FragmentScreen built around AuthCardCodeScreen.INSTANCE is kept as the
	 * screen name.
	 */
	override val screenName = FragmentScreen(null, fragmentCreator = AuthCardCodeScreen.INSTANCE).screenKey

	// The presenter is created here and handed to Moxy through the presenters binder
	init {
		// Construction fails with an exception if the app component is not an AppComponentImpl or
		// has no navigation module.
		Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
		presenter = AuthCardPresenter()
	}


	override val layoutRes: Int get() = layoutId

	fun onAuthCompleted() {
	}

	override fun showError(error: String) {
		tvError.show()
		tvError.text = error
		// Alongside the message, the code field switches to the error background.
		etCode.background =
			ContextCompat.getDrawable(requireActivity(), R.drawable.edit_text_error)
	}

	override fun showMessage(message: String) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
	}

	override fun navigateToMain() {
		actionListener?.onRetry()
	}

	/**
	 * Switches between the code form and the error layout; setTextWithTimer gets the message, the
	 * timer text and the repeat button.
	 */
	override fun setError(isError: Boolean, message: String, timer: String) {
		if (isError) {
			layoutAuth.hide()
			layoutError.show()
			layoutError.tvMessage.setTextWithTimer(message, timer, layoutError.btnRepeat)
		} else {
			layoutAuth.show()
			layoutError.hide()
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Setting the router on attach gives the presenter a router before any button can trigger
		// navigation.
		presenter.router = router

		// The safe casts leave a listener null when the parent does not implement it, so later
		// calls through it do nothing.
		errorListener = parentFragment as? ErrorListener
		actionListener = parentFragment as? ActionListener
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.disposables.clear()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// A missing phone argument becomes an empty string, which still reaches authenticate.
		val phone = arguments?.getString("phone") ?: ""
		btnEnter.setOnClickListener {
			val code = etCode.text
			// This is the only local check: any non-empty input, for example "12", goes straight
			// to the presenter.
			if (code.isEmpty()) {
				tvError.text =
					getString(R.string.label_error_enter_code)
				tvError.show()
			} else {
				tvError.hide()
				presenter.authenticate(phone, etCode.text.toString())
			}
		}
		btnBack.setOnClickListener { router?.exit() }
		// The repeat button only restores the form; it does not call the presenter.
		layoutError.btnRepeat.setOnClickListener {
			layoutError.hide()
			layoutAuth.show()
		}
	}

	/**
	 * While loading, the button text is blanked and clicks are ignored so the spinner shows alone;
	 * both are restored afterwards.
	 */
	override fun showProgress(isLoading: Boolean) {
		if (isLoading) {
			spinKit.visibility = View.VISIBLE
			btnEnter.isClickable = false
			btnEnter.text = ""
		} else {
			spinKit.visibility = View.GONE
			btnEnter.isClickable = true
			btnEnter.text = getString(R.string.btn_enter)
		}
	}

	override fun onGetCode() {
	}

	override fun onRefresh() {
	}

	override fun onAction(screen: FragmentScreen) {
	}

	override fun onResume() {
		super.onResume()

		// Each resume tells the parent to disable its submit action.
		errorListener?.setSubmitEnabled(false, "")
	}

}
