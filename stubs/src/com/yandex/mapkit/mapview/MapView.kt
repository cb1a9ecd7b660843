// Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (no registry serves MapKit): a
// plain View that draws the objects placed on its map (no tiles) and passes taps to the object
// under the finger.
package com.yandex.mapkit.mapview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.map.Map

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val map = Map(this)
    val mapWindow = MapWindow(this)
    private var focusRect: ScreenRect? = null

    /** The camera target is shown at the centre of this rect from now on. */
    fun setFocusRect(rect: ScreenRect) {
        focusRect = rect
        invalidate()
    }

    fun onStart() {}

    fun onStop() {}

    internal fun fullRect() = ScreenRect(ScreenPoint(0f, 0f), ScreenPoint(width.toFloat(), height.toFloat()))

    internal fun focusCentre() = (focusRect ?: fullRect()).let {
        PointF((it.topLeft.x + it.bottomRight.x) / 2, (it.topLeft.y + it.bottomRight.y) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        map.mapObjects.draw(canvas, map)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) map.mapObjects.handleTap(map, event.x, event.y)
        return true
    }
}

class MapWindow internal constructor(private val view: MapView) {
    fun width() = view.width

    fun height() = view.height
}
