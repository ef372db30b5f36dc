/*
 * Click handler for an ad creative that shows a dialog built from the creative's opf and erid with
 * the fragment's context, and does nothing unless both are set.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.view.View
import app.payment.showEridDialog
import ru.pelvonor.farmakopeika.domain.models.Creative

class CreativeClickListener(
    private val creative: Creative,
    private val fragment: ShowInformationFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        creative.opf?.let { opf ->
            creative.erid?.let { erid ->
                showEridDialog(opf, erid, fragment.context)?.show()
            }
        }
    }
}
