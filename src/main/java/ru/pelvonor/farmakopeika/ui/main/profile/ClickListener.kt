/*
 * Carries out one of three actions on the code-entry screen, chosen by an integer that is fixed
 * when the listener is built. The owner is cast to ProfileCodeFragment, and the listener works
 * through that fragment's views, presenter and router. In ProfileCodeFragment, action 0 is the
 * enter button, 1 is back and 2 is repeat.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.view.hide
import app.common.view.show
import ru.pelvonor.farmakopeika.R

class ClickListener(
    private val action: Int,
    private val owner: Any
):View.OnClickListener
{
    override fun onClick(view: View?) {
        // If owner is not a ProfileCodeFragment, the cast throws. Any action other than 0, 1 or 2
        // also throws.
        when(action) {
            0 -> {
                (owner as ProfileCodeFragment).apply {
                    val code = requireView().findViewById<EditText>(R.id.etCode)
                    // An empty code never reaches the presenter. The error text is shown in its
                    // place.
                    if (code.text.isEmpty()) {
                        this.requireView().findViewById<TextView>(R.id.tvError).let {
                            it.text = this.getString(R.string.label_error_enter_code)
                            it.show()
                        }
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tvError).hide()
                        // The auth flag counts as false when arguments are missing or hold no
                        // "auth" entry.
                        presenter.checkCode(
                            code.text.toString(),
                            phone,
                            this.arguments?.getBoolean("auth") == true,
                            context
                        )
                    }
                }
            }
            // When the router is null, nothing happens.
            1 -> (owner as ProfileCodeFragment).apply { router?.exit() }
            2 -> (owner as ProfileCodeFragment).apply {
                requireView().findViewById<LinearLayout>(R.id.layout).hide()
            }
            else -> {throw NullPointerException()}
        }
    }
}
