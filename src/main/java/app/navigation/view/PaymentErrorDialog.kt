/*
 * Shows a non-cancellable full-screen dialog after a payment error. The layout comes from the
 * "ArgLayout" argument and defaults to dialog_rate_app. Only the dialog_payment_error layout gets
 * a repeat button: it calls the listener, dismisses, and goes back when the target is a
 * CreateOrderDeliveryFragment. onStart tints the status bar.
 */
package app.navigation.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment

class PaymentErrorDialog : DialogFragment() {
    var listener: BasketDialog.BasketListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The target fragment wins over the activity; if neither implements BasketListener the
        // listener is null. Any listener assigned before this call is replaced.
        listener = if (targetFragment is BasketDialog.BasketListener)
            targetFragment as BasketDialog.BasketListener
        else activity as? BasketDialog.BasketListener

        val layout = arguments?.getInt("ArgLayout") ?: R.layout.dialog_rate_app

        val root = View.inflate(context, layout, null)

        val builder =
            AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_NoActionBar)
        builder.setView(root)
        // With isCancelable false, the back key and outside taps do not close the dialog.
        this.isCancelable = false

        // No click handler is attached for any other layout.
        if (layout == R.layout.dialog_payment_error) {
            root?.findViewById<Button>(R.id.btnRepeatPayment)?.setOnClickListener {
                listener?.onRepeat()
                // onRepeat runs before dismiss, and navigateBack runs after it.
                dismiss()
                if (targetFragment is CreateOrderDeliveryFragment) {
                    (targetFragment as CreateOrderDeliveryFragment).navigateBack()
                }
            }
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        //setting colors
        dialog?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorSecondaryLight)
        // The light status bar flag needs API 23. Assigning systemUiVisibility replaces any other
        // flags with this single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }
}
