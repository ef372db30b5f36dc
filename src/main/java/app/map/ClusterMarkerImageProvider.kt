/*
 * Draws a square cluster marker bitmap for the Yandex map runtime: a filled disc, a full border
 * ring, a second-colour arc covering count/maxCount of a full turn, and the label centred on top.
 * getId puts text, count and maxCount into the key, so clusters with the same label but different
 * progress get different ids. getImage sizes everything from the screen width, so context must be
 * a non-null Activity.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import com.yandex.runtime.image.ImageProvider
import ru.pelvonor.farmakopeika.R
import kotlin.math.cos
import kotlin.math.sin

class ClusterMarkerImageProvider(
    private val context: Context?,
    private val text: String,
    private val maxCount: Int,
    private val count: Int
) : ImageProvider() {

    override fun getId() = "text_$text" + "_" + count + "_" + maxCount

    override fun getImage(): Bitmap {

        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)

        // The side is 10% of the screen width in pixels; a 1080 px wide screen gives a 108×108
        // bitmap.
        val width = (metrics.widthPixels * .1f).toInt()
        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val centerX = width / 2f
        val centerY = width / 2f

        val radius = width / 2f
        // The ring stroke is 10% of the side, and the arc rect is inset by half a stroke so the
        // ring stays inside the bitmap; with side 108 the stroke is 10.8 and the rect spans 5.4 to
        // 102.6.
        val rectPadding = width * 0.1f
        val rectInset = rectPadding / 2

        val rect = RectF(
            rectInset,
            rectInset,
            width - rectInset,
            width - rectInset
        )

        val circlePaint1 = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint1.color = ContextCompat.getColor(context, R.color.colorSecondaryLight)
        circlePaint1.style = Paint.Style.FILL

        val circlePaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint2.strokeWidth = rectPadding
        // border
        circlePaint2.color = ContextCompat.getColor(context, R.color.colorSearch)
        circlePaint2.style = Paint.Style.STROKE

        val circlePaint3 = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint3.strokeWidth = rectPadding
        circlePaint3.color = ContextCompat.getColor(context, R.color.colorSwitchOff)
        circlePaint3.style = Paint.Style.STROKE

        val textPaint = Paint()
        textPaint.textSize = 15f * metrics.density
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true

        // Ascent is negative and descent positive, so half their sum moves the baseline to centre
        // the glyphs vertically on centerY.
        val textTopOffset =
            textPaint.fontMetrics.run { (this.ascent + this.descent) / 2 }

        // background
        canvas.drawCircle(centerX, centerY, radius, circlePaint1)
        // border
        canvas.drawArc(rect, 0f, 360f, false, circlePaint2)

        // cluster's border counter
        if (count == maxCount) {
            canvas.drawArc(rect, 0f, 360f, false, circlePaint3)
        } else if (count > 0) {
            // Converting to float before dividing avoids integer division; count 3 of maxCount 12
            // gives 90°.
            val degrees = count.toFloat() / maxCount * 360f
            // Canvas angles start at 3 o'clock, so -90 measures from the top; a 90° sweep gives 0
            // rad, which puts the end point at the right edge.
            val right = (Math.PI * (-90f + degrees) / 180).toFloat()
            val startRadiusX = centerX + radius * cos(right)
            val startRadiusY = centerY + radius * sin(right)

            val lineCounterPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            lineCounterPaint.strokeWidth = 3 * Resources.getSystem().displayMetrics.density
            lineCounterPaint.color = ContextCompat.getColor(context, R.color.colorSecondaryLight)
            lineCounterPaint.style = Paint.Style.STROKE

            // The arc starts near the top and sweeps clockwise; the two lines then draw the radii
            // to the top edge (centerY minus radius is 0) and to the arc end, outlining a pie
            // slice.
            canvas.drawArc(rect, -89f, degrees, false, circlePaint3)
            canvas.drawLine(centerX, centerY, centerX, 0f, lineCounterPaint)
            canvas.drawLine(centerX, centerY, startRadiusX, startRadiusY, lineCounterPaint)
        }

        // cluster's text
        canvas.drawText(text, centerX, centerY - textTopOffset, textPaint)

        return bitmap
    }
}
