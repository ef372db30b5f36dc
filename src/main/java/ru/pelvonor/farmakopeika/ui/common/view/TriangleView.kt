/*
 * Fills the upper-right half of the view, cut along the diagonal from its top-left to its
 * bottom-right corner, in a color chosen from a color resource.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.pelvonor.farmakopeika.R

class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var paint: Paint = Paint()
    private var path: Path = Path()
    private var width: Float = 30F

    private val blueColor by lazy { ContextCompat.getColor(context, R.color.colorBlue) }
    private val defaultColor by lazy { ContextCompat.getColor(context, R.color.colorProfileEditTextBorder) }

    init {
        paint.color = ContextCompat.getColor(context, R.color.colorProfileEditTextBorder)
    }

    /**
     * Takes a resource id, not a color value; the two common ids resolve through lazily cached
     * colors, any other id is resolved on each call, and invalidate then redraws.
     */
    fun setColor(color: Int = R.color.colorProfileEditTextBorder) {
        paint.color = when (color) {
            R.color.colorBlue -> blueColor
            R.color.colorProfileEditTextBorder -> defaultColor
            else -> ContextCompat.getColor(context, color)
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The size is read on every draw, so the triangle follows resizes; for a 30×20 view the
        // points are (0,0), (30,20) and (30,0).
        width = getWidth().toFloat()

        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width, height.toFloat())
        path.lineTo(width, 0f)
        path.lineTo(0f, 0f)
        path.close()

        canvas.drawPath(path, paint)
    }

}
