/*
 * Shows a non-cancellable full-screen dialog with the dialog_error_503 layout and a repeat button
 * that forwards to a BasketListener. The listener is found in the target fragment's child
 * fragments rather than on the target itself. Unlike PaymentErrorDialog, the repeat click leaves
 * the dialog open.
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

class ServiceErrorDialog : DialogFragment() {

    var listener: BasketDialog.BasketListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Checks the last child of the target first, then the last child of that child. Listener
        // is null if there is no target or neither fragment implements BasketListener.
        listener = if (targetFragment?.childFragmentManager?.fragments?.lastOrNull() is BasketDialog.BasketListener) {
            targetFragment?.childFragmentManager?.fragments?.lastOrNull() as? BasketDialog.BasketListener
        } else {
            targetFragment?.childFragmentManager?.fragments?.lastOrNull()?.childFragmentManager?.fragments?.lastOrNull() as? BasketDialog.BasketListener
        }
        val root = View.inflate(context, R.layout.dialog_error_503, null)
        val builder =
            AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_NoActionBar)
        builder.setView(root)
        this.isCancelable = false
        // This handler does not dismiss the dialog, so the button can fire onRepeat repeatedly.
        root?.findViewById<Button>(R.id.btnRepeat)?.setOnClickListener {
            listener?.onRepeat()
        }
        return builder.create()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        //setting colors
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorSecondaryLight)
        // The light status bar flag needs API 23. Assigning systemUiVisibility replaces all other
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR )
        }
    }
}
