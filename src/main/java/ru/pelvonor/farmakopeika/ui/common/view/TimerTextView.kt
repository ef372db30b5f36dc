/*
 * Inflates the view_timer layout into itself and holds countdown state: the remaining time
 * starting at DEFAULT_VALUE, a CountDownTimer slot and an ErrorDialog action listener, all public
 * for other code to set.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.navigation.view.ErrorDialog
import ru.pelvonor.farmakopeika.R

class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var timeLeft: Long = DEFAULT_VALUE.toLong()
    var countDownTimer: CountDownTimer? = null
    var listener: ErrorDialog.ErrorActionListener? = null
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timer, this, true)
    }

    /**
     * Caches findViewById results by id; an id that was not found is stored as null and looked up
     * again on the next call.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }

        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
