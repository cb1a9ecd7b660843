// Stand-in for Yandex MapKit's map and camera (com.yandex.mapkit.map.Map, CameraPosition,
// CameraListener), which no package registry serves. The camera is a target, zoom, azimuth and
// tilt; positions project to the view with Web Mercator (256 px world at zoom 0), with the
// target at the centre of the view's focus rect. Moves apply at once.
package com.yandex.mapkit.map

import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

enum class CameraUpdateReason { APPLICATION }

fun interface CameraListener {
    fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    )
}

class Map internal constructor(internal val view: MapView) {

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    var cameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    val mapObjects = MapObjectCollection(this)

    private val cameraListeners = mutableListOf<CameraListener>()

    /** The stand-in takes no gestures, so this changes nothing. */
    fun setRotateGesturesEnabled(enabled: Boolean) {}

    fun addCameraListener(listener: CameraListener) {
        cameraListeners.add(listener)
    }

    fun move(position: CameraPosition) = move(position, null, null)

    /**
     * Every camera listener hears the new position once, with finished true, and the callback runs
     * before this returns, whatever the animation; MapKit instead animates over the animation's
     * duration, reports steps with finished false, and calls the callback when the move ends.
     */
    fun move(position: CameraPosition, animation: Animation?, callback: CameraCallback?) {
        cameraPosition = position
        mapObjects.children.filterIsInstance<ClusterizedPlacemarkCollection>().forEach { it.recluster() }
        cameraListeners.toList().forEach {
            it.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true)
        }
        view.invalidate()
        callback?.onMoveFinished(true)
    }

    /** The position that shows the geometry's box, centred in focus (or the whole view). */
    fun cameraPosition(geometry: Geometry, azimuth: Float?, tilt: Float?, focus: ScreenRect?): CameraPosition {
        val box = geometry.boundingBox
        val left = worldX(box.southWest.longitude)
        val right = worldX(box.northEast.longitude)
        val top = worldY(box.northEast.latitude)
        val bottom = worldY(box.southWest.latitude)
        val rect = focus ?: view.fullRect()
        val rectWidth = maxOf(1.0, (rect.bottomRight.x - rect.topLeft.x).toDouble())
        val rectHeight = maxOf(1.0, (rect.bottomRight.y - rect.topLeft.y).toDouble())
        val zoom = log2(min(rectWidth / maxOf(right - left, 1e-9), rectHeight / maxOf(bottom - top, 1e-9)))
            .coerceIn(0.0, MAX_ZOOM)
        val scale = 2.0.pow(zoom)
        val centre = view.focusCentre()
        val x = (left + right) / 2 + (centre.x - (rect.topLeft.x + rect.bottomRight.x) / 2) / scale
        val y = (top + bottom) / 2 + (centre.y - (rect.topLeft.y + rect.bottomRight.y) / 2) / scale
        return CameraPosition(toPoint(x, y), zoom.toFloat(), azimuth ?: 0f, tilt ?: 0f)
    }

    /**
     * The projection ignores azimuth and tilt, so the map is always drawn north-up and flat,
     * unlike MapKit, which rotates and tilts it by the camera.
     */
    internal fun toScreen(point: Point): PointF {
        val scale = 2.0.pow(cameraPosition.zoom.toDouble())
        val centre = view.focusCentre()
        return PointF(
            (centre.x + (worldX(point.longitude) - worldX(cameraPosition.target.longitude)) * scale).toFloat(),
            (centre.y + (worldY(point.latitude) - worldY(cameraPosition.target.latitude)) * scale).toFloat()
        )
    }

    internal fun toPoint(screenX: Float, screenY: Float): Point {
        val scale = 2.0.pow(cameraPosition.zoom.toDouble())
        val centre = view.focusCentre()
        return toPoint(
            worldX(cameraPosition.target.longitude) + (screenX - centre.x) / scale,
            worldY(cameraPosition.target.latitude) + (screenY - centre.y) / scale
        )
    }

    private fun toPoint(x: Double, y: Double) =
        Point(Math.toDegrees(atan(sinh(PI * (1 - 2 * y / WORLD)))), x / WORLD * 360 - 180)

    private fun worldX(longitude: Double) = (longitude + 180) / 360 * WORLD

    private fun worldY(latitude: Double): Double {
        val s = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * WORLD
    }

    private companion object {
        const val WORLD = 256.0
        const val MAX_ZOOM = 21.0
    }
}
