/*
 * Inflates the pin_cluster layout into this FrameLayout and lets callers change its label text.
 */
package app.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.pelvonor.farmakopeika.R

class PinClusterView(context: Context) : FrameLayout(context) {
    private val viewCache = HashMap<Int, View>()

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.pin_cluster, this)
    }

    /**
     * The TextView lookup is cached in viewCache after the first call; the safe cast skips the
     * update if that view is not a TextView.
     */
    fun setText(text: String) {
        (viewCache.getOrPut(R.id.pinTextView) {
            findViewById(R.id.pinTextView)
        } as? TextView)?.text = text
    }
}
