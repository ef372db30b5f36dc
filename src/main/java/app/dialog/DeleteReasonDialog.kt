/*
 * Shows a dialog asking for a reason, marks its label as required with a red asterisk, and hands
 * the typed text to listener when the send button is pressed. The dialog is dismissed before the
 * callback runs, and listener is read only at click time, so with none set, send just closes the
 * dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ru.pelvonor.farmakopeika.R

class DeleteReasonDialog : androidx.fragment.app.DialogFragment() {

    var listener: ReasonListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_delete_profile_reason, null)
        val builderDialog= AlertDialog.Builder(requireContext())
        builderDialog.setView(view)
        val dialog: AlertDialog = builderDialog.create()
        val textMessageReasonLabel = view.findViewById<View>(R.id.textMessageReasonLabel) as TextView
        val sBuilder = SpannableStringBuilder(
                    textMessageReasonLabel.text
                )
        sBuilder.append("*")
        // The span runs from the old label length to the new end, so only the asterisk is red: for
        // a label "Reason" it covers 6 to 7.
        sBuilder.setSpan(
                    ForegroundColorSpan(Color.RED),
                    textMessageReasonLabel.text.length,
                    sBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        textMessageReasonLabel.text = sBuilder
        val reasonInput = view.findViewById<EditText>(R.id.editTextReason)
        // This is the field's live Editable, so the text is read when send is clicked, not at
        // creation.
        val reason = reasonInput.text

        dialog.setOnShowListener {
            // The button is looked up through the dialog once it is shown.
            dialog.findViewById<Button>(R.id.btnSend).setOnClickListener {
                dialog.dismiss()
                listener?.onReasonEntered(reason.toString())
            }
        }
        return dialog
    }

    interface ReasonListener {
        fun onReasonEntered(reason: String?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
