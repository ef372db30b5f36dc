/*
 * Copies a fixed string to the system clipboard on click, then shows a confirmation through the
 * owning ShowOfferFragment.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment

class CopyTextListener(private val fragment: ShowOfferFragment, private val text: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no fragment context, clipboard is null and nothing is copied, but the message below
        // still shows.
        val clipboard: ClipboardManager? = fragment.context?.let {
            androidx.core.content.ContextCompat.getSystemService(it, ClipboardManager::class.java) as ClipboardManager
        }
        val clip = ClipData.newPlainText("Text", text)
        clipboard?.setPrimaryClip(clip)
        fragment.showMessage(fragment.getString(R.string.label_dialog_copied))
    }
}
