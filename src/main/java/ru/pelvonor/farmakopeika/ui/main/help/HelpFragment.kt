/*
 * Shows the help screen: a call center number fetched by HelpPresenter, plus entries to request a
 * call back and to open the FAQ list. The fragment reads app prefs and builds the presenter at
 * construction. It swaps in its own router on attach, starts the call center load once the
 * activity is created, and clears the presenter's disposables on destroy. Clicks on the call back,
 * ask-question and retry views all go through one ClickListener class. That class picks its
 * behaviour from an integer code and reaches back into the fragment for its prefs, presenter and
 * resources.
 */
package ru.pelvonor.farmakopeika.ui.main.help

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.show
import app.common.view.startPhoneActivity
import app.prefs.AppPrefs
import app.navigation2.CallMeScreen
import app.navigation2.FaqListScreen
import app.navigation2.HelpScreen
import ui.callcenter.CallCenterView
import app.navigation.BaseFragment
import app.ui.help.DialogCancelListener
import app.ui.help.HelpConfirmListener
import kotlinx.android.synthetic.main.dialog_cancel_order.*
import kotlinx.android.synthetic.main.fragment_help.*
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse
import ru.pelvonor.farmakopeika.presentation.main.help.HelpPresenter

class HelpFragment : BaseFragment(), CallCenterView {

    @InjectPresenter
    lateinit var presenter: HelpPresenter

    override val layoutRes = R.layout.fragment_help
    private val screenKey: String = FragmentScreen(null, fragmentCreator = HelpScreen.instance).screenKey
    lateinit var pref: AppPrefs

    /**
     * The prefs and the presenter both come from the app component. The presenter first gets the
     * component's router, which onAttach then replaces with the fragment's router property.
     */
    init {
        with(App.instance.appComponent) {
            pref = this.provideLocalPrefs()
            presenter = this.navigationModule!!
                .createHelpPresenter(this.routerProvider.get())
        }
    }


    override val screenName: String get() = screenKey

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Codes 0, 1 and 2 select the branch taken in ClickListener.onClick.
        layoutCallBack.setOnClickListener(ClickListener(0, this))
        layoutAskQuestion.setOnClickListener(ClickListener(1, this))

        // The call center load starts every time this callback runs.
        presenter.loadCallCenter()

        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener(ClickListener(2, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        errorListener = (parentFragment as? ErrorListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_help))
    }

    /**
     * While loading, the progress bar replaces the whole groupContainer, and when done they swap
     * back.
     */
    override fun setLoading(isLoading: Boolean) = when (isLoading) {
        true -> {
            progressBar.show()
            groupContainer.hide()

        }
        false -> {
            progressBar.hide()
            groupContainer.show()
        }
    }

    override fun setCallCenter(callCentre: CallCenterResponse) {
        // The number row is shown only when a phone is present. For example, a response whose
        // callCentre is null gives a null phone, so layoutCallCenter is hidden instead.
        if (callCentre.callCentre?.phone != null) {
            tvCallCenterNumber.text = callCentre.callCentre?.phone
            layoutCallCenter.setOnClickListener {
                // The phone is read again from the response at tap time rather than captured from
                // the earlier check.
                requireContext().startPhoneActivity(callCentre.callCentre?.phone)
            }
        } else layoutCallCenter.hide()
    }

    override fun onRefresh() {
    }

    override fun onGetCode() {
    }

    override fun onBackPressed() = false

    override fun onAction(screen: FragmentScreen) {
    }

    // Shared click handler: 0 - call back, 1 - ask a question, 2 - repeat after an error.
    internal class ClickListener(private val action: Int, private val fragment: HelpFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            // Codes other than 0, 1 and 2 match no branch, so such a click does nothing.
            when (action) {
                0 -> {
                    // Authorized users go straight to the call-me screen, and everyone else gets a
                    // prompt asking them to sign in first.
                    if (fragment.pref.isAuthorized()) {
                        fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CallMeScreen.instance))
                    } else {
                        // The dialog reuses the cancel-order layout, with its title and positive
                        // button text replaced below.
                        val dialog = Dialog(fragment.requireContext())
                        dialog.setContentView(
                            LayoutInflater.from(fragment.context).inflate(R.layout.dialog_cancel_order, null)
                        )
                        // Back presses and outside taps don't dismiss it, so closing it is left to
                        // its two buttons' listeners.
                        dialog.setCancelable(false)
                        val window = dialog.window
                        // A transparent window background lets the layout's own background show
                        // instead of the default dialog frame.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Inside with(dialog), synthetic view names such as btnPositive resolve
                        // against the dialog's content, which is why setContentView must run
                        // first.
                        with(dialog) {
                            btnPositive.setOnClickListener(HelpConfirmListener(this@ClickListener.fragment, this))
                            dialogCancelOrderTitle.text = fragment.getString(R.string.need_in_auth)
                            btnNegative.setOnClickListener(DialogCancelListener(this))
                            btnPositive.text = fragment.getString(R.string.btn_sign_up)
                            show()
                        }
                    }
                }
                1 -> {
                    // Opens the FAQ list screen through the presenter's router, and does nothing
                    // if that router is null.
                    fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = FaqListScreen.instance))
                }
                2 -> fragment.onRefresh()
            }
        }
    }
}
