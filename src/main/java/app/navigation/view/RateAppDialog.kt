/*
 * Dialog fragment, not cancelable, that asks the user to rate the app. Any rating change opens the
 * store page 400 ms later, saves -1 as the rate dialog time and closes the dialog. "Ask later"
 * only closes it, while "ask never" also saves -1, so the two buttons differ only in that saved
 * value.
 */
package app.navigation.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.view.navigateToPlayStore
import app.prefs.AppPrefs
import com.willy.ratingbar.BaseRatingBar
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App

class RateAppDialog : DialogFragment() {
    var pref: AppPrefs = App.instance.appComponent.provideLocalPrefs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog can close only through the rating bar or one of its two buttons.
        isCancelable = false

        val toolbarView: View? = View.inflate(context, R.layout.dialog_rate_app, null)

        val dialogBuilder = AlertDialog.Builder(requireContext())

        toolbarView?.findViewById<BaseRatingBar>(R.id.rbAppRating)?.setOnRatingChangeListener { ratingBar, rating, fromTouch ->
            Handler().postDelayed({
                activity?.let { it.navigateToPlayStore() }
                pref.setRateDialogTime(-1)
                dismiss()
            }, 400)
        }

        toolbarView?.findViewById<Button>(R.id.btnAskLater)?.setOnClickListener(ButtonClickListener(0, this))
        toolbarView?.findViewById<Button>(R.id.btnAskNever)?.setOnClickListener(ButtonClickListener(1, this))

        dialogBuilder.setView(toolbarView)

        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    class ButtonClickListener(private val index: Int, private val dialog: RateAppDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    dialog.dismiss()
                }
                1 -> {
                    // This is the same -1 the rating path writes; index 0 leaves the pref
                    // unchanged.
                    dialog.pref.setRateDialogTime(-1)
                    dialog.dismiss()
                }
            }
        }
    }
}
