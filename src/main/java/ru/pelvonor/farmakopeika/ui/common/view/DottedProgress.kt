/*
 * Draws a horizontal row of `amount` dots, with the dot at `position` larger and in the active
 * color. Colors, radii and spacing come from styled attributes, and onMeasure sizes the view to
 * fit the row exactly. Setting any visibility other than GONE starts a new, infinitely repeating
 * SpinAnimation, and DottedProgressAnimationListener receives this view. GONE clears the
 * animation, and the clearAnimation override resets position to 0.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import app.theme.ThemeAttrs
import app.common.view.dpToPx
import app.navigation.view.DottedProgressAnimationListener

import kotlin.math.roundToInt

import ru.pelvonor.farmakopeika.R

class DottedProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()

    private var defaultRadius = dpToPx(3).toFloat()
    private var defaultSpacing = dpToPx(4).toFloat()

    private var animationDuration = 300L

    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var inactiveRadius = dpToPx(3).toFloat()
    /**
     * Provisional value only. init overwrites it through setInactiveRadius and may overwrite it
     * again from attribute index 1.
     */
    private var activeRadius = defaultRadius + dpToPx(1).toFloat()

    private var spacing = dpToPx(4).toFloat()

    var amount: Int = 3
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Each assignment redraws the view. A value greater than amount throws
     * IndexOutOfBoundsException.
     */
    var position: Int = 0
        set(value) {
            field = value
            if (value > amount) {
                throw IndexOutOfBoundsException("Expected position value less then $amount but got $value")
            }
            invalidate()
        }

    init {
        context.theme?.obtainStyledAttributes(attrs, R.styleable.DottedProgress, 0, 0)?.run {
            try {
                activeColor = getColor(0, ContextCompat.getColor(context,
                        R.color.colorSwitchOff))
                inactiveColor = getColor(3, ContextCompat.getColor(context,
                        R.color.colorDottedProgressInactive))
                // Also sets activeRadius to 1.65 times the inactive radius; for example, 3dp
                // inactive gives about 4.95dp active.
                setInactiveRadius(getDimension(4, defaultRadius))
                val activeRadiusSet = getDimension(1, defaultRadius)
                // An explicit active radius is used only if it differs from defaultRadius, so a
                // value equal to 3dp is treated the same as no value.
                if (activeRadiusSet != defaultRadius) {
                    activeRadius = activeRadiusSet
                }
                spacing = getDimension(2, defaultSpacing)
            } finally {
                recycle()
            }
        }
        paint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Every step is based on activeRadius, whichever dot is active. With activeRadius 5 and
        // spacing 4, the centers fall at x = 5, 19 and 33, and every center sits at y =
        // activeRadius.
        var xOffset = 0f
        (0 until amount).forEach { pos ->
            val radius: Float
            val space: Float
            if (pos == position) {
                radius = activeRadius
                paint.color = activeColor
                space = if (pos != 0) activeRadius * 2 + spacing else activeRadius
            } else {
                radius = inactiveRadius
                paint.color = inactiveColor
                space = if (pos != 0) activeRadius * 2 + spacing else activeRadius
            }
            xOffset += space
            canvas.drawCircle(xOffset, activeRadius, radius, paint)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            clearAnimation()
        } else {
            // Starts a new animation for VISIBLE and for INVISIBLE alike, replacing any animation
            // already running.
            val animation = SpinAnimation()
            animation.run {
                // Uses integer division, so 300 ms with 3 dots gives 100 ms per repeat.
                duration = animationDuration / amount
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
                setAnimationListener(DottedProgressAnimationListener(this@DottedProgress))
            }
            startAnimation(animation)
        }
    }

    private fun setInactiveRadius(dimension: Float) {
        inactiveRadius = dimension
        activeRadius = inactiveRadius * 0.65f + inactiveRadius
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // Resetting position triggers a redraw with the first dot active.
        position = 0
    }

    /**
     * Applies no transformation of its own. Its repeats serve only to drive the attached listener.
     */
    class SpinAnimation : Animation()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        /**
         * The width is the row of dots minus the trailing gap; for example, activeRadius 5,
         * spacing 4 and 3 dots give 14*3-4 = 38. The measure specs passed in are not applied to
         * this size.
         */
        val width = ((activeRadius * 2 + spacing) * amount - spacing).roundToInt()
        val height = (activeRadius * 2).roundToInt()
        setMeasuredDimension(width, height)
    }
}
