/*
 * Shows the advertising-label dialog built from a creative's opf and erid when the advert marker
 * on the card is tapped.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.view.View

import app.payment.showEridDialog

import ru.pelvonor.farmakopeika.domain.models.Creative

class AdvertClickListener(
    private val erid: String,
    private val opf: String,
    creative: Creative,
    private val fragment: AnalogsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing is shown when showEridDialog returns null.
        showEridDialog(opf, erid, fragment.context)?.show()
    }
}
