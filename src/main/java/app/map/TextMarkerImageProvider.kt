/*
 * Renders a text label as a round map marker: a red disc, a smaller white disc on top, and the
 * text centred, with the circle sized from the measured text. getId depends on text alone.
 * getImage reads display metrics through an Activity cast, so context must be a non-null Activity.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import com.yandex.runtime.image.ImageProvider
import kotlin.math.abs
import kotlin.math.sqrt

class TextMarkerImageProvider(private val text: String, private val context: Context?) : ImageProvider() {

    override fun getId() = "text_$text"

    override fun getImage(): Bitmap {

        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)

        val color = Color.RED
        val textPaint = Paint()
        textPaint.textSize = 15 * metrics.density
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true

        val textWidth = textPaint.measureText(text)
        val fontMetrics = textPaint.fontMetrics
        // Uses top to bottom, the font's full extent, not just ascent to descent.
        val textHeight = fontMetrics.run { abs(bottom) + abs(top) }

        // The radius is half the diagonal of the text box, so the box corners fit inside the
        // circle; width 40 and height 30 give a diagonal of 50 and a radius of 25.
        val textRadius = sqrt(textHeight.toDouble() * textHeight + textWidth * textWidth)
            .toFloat() / 2

        // 3 dp of white margin around the text, then 3 dp more of red band.
        val internalRadius = textRadius + 3 * metrics.density
        val externalRadius = internalRadius + 3 * metrics.density

        // Adding 0.5 makes the later toInt, which truncates, round to the nearest pixel.
        val width = 2 * externalRadius + 0.5f
        val bitmap = Bitmap.createBitmap(width.toInt(), width.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = color

        canvas.drawCircle(width / 2, width / 2, externalRadius, backgroundPaint)

        // The paint is reused; the white disc covers the red one's centre and leaves only the red
        // ring visible.
        backgroundPaint.color = Color.WHITE

        canvas.drawCircle(width / 2, width / 2, internalRadius, backgroundPaint)

        canvas.drawText(text, width / 2, width / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint)

        return bitmap
    }
}
