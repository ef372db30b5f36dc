/*
 * Wraps a Yandex MapKit map view so it can show one pin at given coordinates and keep drag
 * gestures when placed inside a scrolling parent.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import ru.pelvonor.farmakopeika.R

class ScrollMapView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : MapView(context, attrs) {

    lateinit var pinView: View
    private var placemark: PlacemarkMapObject? = null

    /**
     * pinView is built here, so showLocation must run after onStart; an earlier call reads the
     * uninitialized lateinit property and throws.
     */
    override fun onStart() {
        super.onStart()
        pinView = View(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.ic_pin_current_position)
        }
    }

    fun showLocation(
        latitude: Double,
        longitude: Double
    ) {
        val point = Point(latitude, longitude)

        val placemark = this.placemark
        // The first call adds the placemark and later calls only move it, so the map holds at most
        // one pin.
        if (placemark == null) {
            this.placemark = map.mapObjects.addPlacemark(point, ViewProvider(pinView))
        } else {
            placemark.geometry = point
        }
        map.move(CameraPosition(point, 14f, 0f, 0f))
    }

    /**
     * On touch down the parent is told not to intercept, so a scrolling container does not take
     * the map's pans; touch up hands gestures back to the parent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
