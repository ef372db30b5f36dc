/*
 * Shows the screen where a code is entered for a phone number and relays the results from
 * ProfileAuthPresenter. The "phone" and "auth" arguments come from the caller. onActivityCreated
 * reads the phone and hooks up three buttons to ClickListener, whose enter action passes the code
 * to presenter.checkCode. The presenter then drives the screen through showProgress, showError,
 * setError, showDialog and onGetCode. The router is handed to the presenter in onAttach, and the
 * presenter's disposables are cleared in onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import app.navigation2.ProfileCodeScreen
import app.profile.auth.ProfileAuthView
import com.github.ybq.android.spinkit.SpinKitView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ProfileCodeFragment : BaseFragment(), ProfileAuthView {

    /**
     * The binder's bind method assigns this field. Because it is lateinit, reading it earlier
     * throws.
     */
    @InjectPresenter
    lateinit var presenter: ProfileAuthPresenter

    override val layoutRes = R.layout.fragment_profile_code
    override val screenName = FragmentScreen(fragmentCreator = ProfileCodeScreen.instance).screenKey

    /**
     * This value is set in onActivityCreated, and ClickListener reads it when enter is pressed.
     */
    lateinit var phone: String

    init {
        // Injection runs in the constructor, so it happens before any lifecycle callback.
        App.instance.appComponent.injectProfileAuth(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onGetCode and showDialog leave the screen through this router, so it must be set before
        // they run.
        presenter.router = router
        // The value stays null unless the parent fragment implements ErrorListener. The safe calls
        // in onResume then do nothing.
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing phone argument becomes "", so the lateinit field is set before any click can
        // read it.
        phone = arguments?.getString("phone").orEmpty()
        requireView().findViewById<Button>(R.id.btnEnter).setOnClickListener(
            ClickListener(0, this)
        )
        requireView().findViewById<Button>(R.id.btnBack).setOnClickListener(
            ClickListener(1, this)
        )
        val errorView = requireView().findViewById<View>(R.id.layoutError)
        // The repeat button lives inside layoutError, and its action hides R.id.layout.
        errorView.findViewById<Button>(R.id.btnRepeat).setOnClickListener(
            ClickListener(2, this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Only the title depends on the "auth" flag. Submit is disabled in both branches.
        when {
            arguments?.getBoolean("auth") == true -> {
                errorListener?.setSubmitEnabled(
                    false,
                    getString(R.string.title_auth)
                )
            }
            else -> {
                errorListener?.setSubmitEnabled(
                    false,
                    getString(R.string.title_profile)
                )
            }
        }

    }

    override fun showProgress(show: Boolean) {
        // While a request is running, the enter button is blank and cannot be clicked, so the
        // spinner takes its place. Passing false restores the label and the click.
        if (show) {
            requireView().findViewById<SpinKitView>(R.id.spinKit).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnEnter).isClickable = false
            requireView().findViewById<Button>(R.id.btnEnter).text = ""
        } else {
            requireView().findViewById<SpinKitView>(R.id.spinKit).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnEnter).isClickable = true
            requireView().findViewById<Button>(R.id.btnEnter).text = getString(R.string.btn_enter)
        }
    }

    override fun showError(error: String) {
        requireView().findViewById<TextView>(R.id.tvError).show()
        requireView().findViewById<TextView>(R.id.tvError).text = error
        // The error drawable on the code field is not reset anywhere in this class.
        requireView().findViewById<EditText>(R.id.etCode).background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.edit_text_error)
    }

    fun onErrorPhone() {
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun setError(
        state: Boolean,
        errorText: String?,
        timerMilliSeconds: String?,
    ) {
        // When state is true, the error layout is shown and setTextWithTimer receives the message,
        // the timer value and the repeat button. When state is false, the layout is only hidden.
        if (state) {
            requireView().findViewById<LinearLayout>(R.id.layout).show()
            val errorView = requireView().findViewById<View>(R.id.layoutError)
            val tvError = errorView.findViewById<TextView>(R.id.tvMessage)
            val repeat = errorView.findViewById<Button>(R.id.btnRepeat)
            tvError.setTextWithTimer(errorText, timerMilliSeconds, repeat)
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout).hide()
        }
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun showDialog(dataError: DataError) {
        // Delegates to the inherited showError overload. The lambda it passes leaves the screen
        // through the presenter's router.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
