/*
 * Builds a row of tappable text cells from a list of titles and styles them as a single-choice
 * selector. setTitles clears the old titles, states and cells, then adds one equally weighted cell
 * per title with the first one checked. It then calls updateStyles, which paints each cell from
 * checkedStates, the red/blue flag and the availability flag. Callers may change the public
 * checkedStates list and call updateStyles again to repaint, so the list and the cells must stay
 * the same length and order.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.navigation.view.RadioItemClickListener
import ru.pelvonor.farmakopeika.R

class LinearRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val titles = mutableListOf<String>()
    /**
     * One flag per title, kept in the same order as the cells in layoutRadioGroup; updateStyles
     * reads it by child index, so a shorter list throws IndexOutOfBoundsException.
     */
    @JvmField val checkedStates = mutableListOf<Boolean>()

    private var isRed = true
    private var isAvailable = true
    private var viewCache: HashMap<Int, View?>? = null

    lateinit var clickListener: ItemClickListener

    init {
        LayoutInflater.from(context).inflate(R.layout.view_linear_radio_group, this, true)
    }

    fun setTitles(titles: List<String>, isRed: Boolean, isAvail: Boolean) {
        this.titles.clear()
        checkedStates.clear()
        this.isRed = isRed
        this.isAvailable = isAvail
        (findViewCached(R.id.layoutRadioGroup) as LinearLayout).removeAllViewsInLayout()

        titles.forEach { text ->
            SpannableString(text).apply spannable@{
                setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this@LinearRadioGroup.titles.add(text)
                // isEmpty() is true only before the first add, so titles A, B, C give [true,
                // false, false] and the first cell starts checked.
                checkedStates.add(checkedStates.isEmpty())

                val textView = TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 14f
                    this.text = this@spannable
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
                        it.gravity = Gravity.CENTER
                    }
                }

                LinearLayout(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
                        it.weight = 1F
                    }

                    addView(textView)
                    // lastIndex is read after the add above, so it is this cell's own position,
                    // for example 2 for the third title.
                    setOnClickListener(RadioItemClickListener(this@LinearRadioGroup, this@LinearRadioGroup.titles.lastIndex))

                    val imageResId = if (this@LinearRadioGroup.isRed) R.drawable.btn_frame_red_radius else R.drawable.btn_frame_blue_radius
                    (findViewCached(R.id.layoutRadioGroup) as LinearLayout).apply {
                        background = ContextCompat.getDrawable(context, imageResId)
                    }.addView(this)
                }
            }
        }
        updateStyles()
    }

    fun updateStyles() {

        // Every child must be a LinearLayout with a TextView at index 0, as setTitles builds them;
        // any other child would fail the casts below.
        for (i in 0 until (findViewCached(R.id.layoutRadioGroup) as LinearLayout).childCount) {
            val viewLayout = (findViewCached(R.id.layoutRadioGroup) as LinearLayout).getChildAt(i) as LinearLayout
            val textView = viewLayout.getChildAt(0) as TextView

            // Only the first cell gets the left-hand shape and every later cell gets the
            // right-hand one, so with three titles cells 1 and 2 share the same drawable.
            val bgId = if (isRed) {
                if (i == 0) {
                    R.drawable.background_radio_group_left_red
                } else {
                    R.drawable.background_radio_group_right_red
                }
            } else {
                if (i == 0) {
                    R.drawable.background_radio_group_left_blue
                } else {
                    R.drawable.background_radio_group_right_blue
                }
            }

            val bg = ContextCompat.getDrawable(context, bgId)

            findViewCached(R.id.layoutRadioGroup)!!.isEnabled = isAvailable
            viewLayout.isClickable = isAvailable

            // A checked cell gets the filled background and light text; an unchecked cell loses
            // its background and takes the accent color, or gray when the group is unavailable.
            val textColor = if (checkedStates[i]) {
                viewLayout.background = bg
                R.color.colorSecondaryLight
            } else {
                viewLayout.background = null
                if (isAvailable) {
                    if (isRed) {
                        R.color.colorSearch
                    } else {
                        R.color.colorSwitch
                    }
                } else {
                    R.color.colorBorderGray
                }
            }

            textView.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * Looks each id up once and reuses the result; a null result is stored, but because it is null
     * it is searched for again on the next call.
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

    /**
     * Takes an ItemClickListener, so it adds an overload beside View.setOnClickListener rather
     * than replacing it; it only stores the listener in clickListener.
     */
    @JvmName("setOnClickListener")
    fun setOnClickListener(onClickListener: ItemClickListener) {
        clickListener = onClickListener
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
