// Stand-in for Yandex MapKit's map objects (com.yandex.mapkit.map: placemarks, polygons,
// collections, clustered collections, their listeners and visitor), which no package registry
// serves. Objects are kept in plain lists, drawn by MapView with Canvas and hit-tested on taps.
// Circles and polylines exist only as visitor callbacks: nothing in the stand-in places them.
package com.yandex.mapkit.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import kotlin.math.hypot

fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

fun interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}

interface MapObjectVisitor {
    fun onPlacemarkVisited(placemark: PlacemarkMapObject)
    fun onPolylineVisited(polyline: PolylineMapObject)
    fun onPolygonVisited(polygon: PolygonMapObject)
    fun onCircleVisited(circle: CircleMapObject)
    fun onCollectionVisitStart(collection: MapObjectCollection): Boolean
    fun onCollectionVisitEnd(collection: MapObjectCollection)
    fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection): Boolean
    fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection)
}

abstract class MapObject internal constructor() {
    var userData: Any? = null
    var zIndex = 0f
    lateinit var parent: BaseMapObjectCollection
        internal set
    private val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners.add(listener)
    }

    internal open fun draw(canvas: Canvas, map: Map) {}

    internal open fun hit(map: Map, x: Float, y: Float) = false

    /** Listeners run until one takes the tap; an untaken tap goes to the object below. */
    internal open fun handleTap(map: Map, x: Float, y: Float) =
        hit(map, x, y) && tapListeners.toList().any { it.onMapObjectTap(this, map.toPoint(x, y)) }
}

class IconStyle {
    internal var anchorPoint: PointF? = null

    fun setAnchor(anchor: PointF) = apply { anchorPoint = anchor }
}

class PlacemarkMapObject internal constructor(val geometry: Point, private var image: ImageProvider?) : MapObject() {
    private var anchor = PointF(0.5f, 0.5f)

    fun setIcon(image: ImageProvider) {
        this.image = image
    }

    fun setIconStyle(style: IconStyle) {
        style.anchorPoint?.let { anchor = it }
    }

    /** The view is drawn once, at its measured size, into the placemark's image. */
    fun setView(provider: ViewProvider) {
        val view = provider.view
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        image = ImageProvider.fromBitmap(bitmap)
    }

    private fun bounds(map: Map): RectF? {
        val bitmap = image?.bitmap ?: return null
        val at = map.toScreen(geometry)
        val left = at.x - anchor.x * bitmap.width
        val top = at.y - anchor.y * bitmap.height
        return RectF(left, top, left + bitmap.width, top + bitmap.height)
    }

    override fun draw(canvas: Canvas, map: Map) {
        bounds(map)?.let { canvas.drawBitmap(image!!.bitmap!!, it.left, it.top, null) }
    }

    override fun hit(map: Map, x: Float, y: Float) = bounds(map)?.contains(x, y) == true
}

class PolygonMapObject internal constructor(val geometry: Polygon) : MapObject() {
    var strokeColor = Color.BLACK
    var fillColor = Color.TRANSPARENT
    var strokeWidth = 1f

    /**
     * Inner rings are ignored here and in hit, so they are filled and tapped like the rest, unlike
     * MapKit, which leaves them as holes.
     */
    override fun draw(canvas: Canvas, map: Map) {
        val path = Path()
        geometry.outerRing.points.map(map::toScreen).forEachIndexed { i, p ->
            if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
        }
        path.close()
        canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor })
        canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@PolygonMapObject.strokeWidth
        })
    }

    /** Even-odd ray casting over the outer ring. */
    override fun hit(map: Map, x: Float, y: Float): Boolean {
        val points = geometry.outerRing.points.map(map::toScreen)
        var inside = false
        var j = points.lastIndex
        for (i in points.indices) {
            val a = points[i]
            val b = points[j]
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }
}

class CircleMapObject internal constructor() : MapObject()

class PolylineMapObject internal constructor() : MapObject()

abstract class BaseMapObjectCollection internal constructor(internal val map: Map) : MapObject() {
    internal val children = mutableListOf<MapObject>()

    fun addPlacemark(point: Point, image: ImageProvider) = add(PlacemarkMapObject(point, image))

    internal fun <T : MapObject> add(mapObject: T): T {
        children.add(mapObject)
        mapObject.parent = this
        map.view.invalidate()
        return mapObject
    }

    /** Removes the object from this collection or from the nested one that holds it. */
    open fun remove(mapObject: MapObject) {
        if (!children.remove(mapObject)) {
            children.filterIsInstance<BaseMapObjectCollection>().forEach { it.remove(mapObject) }
        }
        map.view.invalidate()
    }

    fun clear() {
        children.clear()
        map.view.invalidate()
    }

    /** Visits a copy of the children, so the visitor may remove objects as it goes. */
    fun traverse(visitor: MapObjectVisitor) {
        children.toList().forEach {
            when (it) {
                is PlacemarkMapObject -> visitor.onPlacemarkVisited(it)
                is PolygonMapObject -> visitor.onPolygonVisited(it)
                is ClusterizedPlacemarkCollection -> if (visitor.onClusterizedCollectionVisitStart(it)) {
                    it.traverse(visitor)
                    visitor.onClusterizedCollectionVisitEnd(it)
                }
                is MapObjectCollection -> if (visitor.onCollectionVisitStart(it)) {
                    it.traverse(visitor)
                    visitor.onCollectionVisitEnd(it)
                }
            }
        }
    }

    internal open fun shown(): List<MapObject> = children.sortedBy { it.zIndex }

    override fun draw(canvas: Canvas, map: Map) = shown().forEach { it.draw(canvas, map) }

    override fun handleTap(map: Map, x: Float, y: Float) = shown().asReversed().any { it.handleTap(map, x, y) }
}

class MapObjectCollection internal constructor(map: Map) : BaseMapObjectCollection(map) {
    fun addPolygon(polygon: Polygon) = add(PolygonMapObject(polygon))

    fun addClusterizedPlacemarkCollection(listener: ClusterListener) =
        add(ClusterizedPlacemarkCollection(map, listener))
}

/** A group of placemarks drawn as one appearance placemark at their mean position. */
class Cluster internal constructor(val placemarks: List<PlacemarkMapObject>) {
    val appearance = PlacemarkMapObject(
        Point(placemarks.map { it.geometry.latitude }.average(), placemarks.map { it.geometry.longitude }.average()),
        null
    )
    private val tapListeners = mutableListOf<ClusterTapListener>()

    init {
        appearance.addTapListener { _, _ -> tapListeners.toList().any { it.onClusterTap(this) } }
    }

    fun addClusterTapListener(listener: ClusterTapListener) {
        tapListeners.add(listener)
    }
}

/**
 * Below minZoom, placemarks whose screen positions lie within the radius (dp) of a group's first
 * placemark form a cluster; groups are rebuilt by clusterPlacemarks and on every camera move.
 */
class ClusterizedPlacemarkCollection internal constructor(
    map: Map,
    private val listener: ClusterListener
) : BaseMapObjectCollection(map) {
    private val clusters = mutableListOf<Cluster>()
    private var radius: Double? = null
    private var minZoom = 0

    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        radius = clusterRadius
        this.minZoom = minZoom
        recluster()
    }

    internal fun recluster() {
        val radius = radius ?: return
        clusters.clear()
        if (map.cameraPosition.zoom < minZoom) {
            val distance = radius * map.view.resources.displayMetrics.density
            val left = children.filterIsInstance<PlacemarkMapObject>().toMutableList()
            while (left.isNotEmpty()) {
                val first = map.toScreen(left[0].geometry)
                val members = left.filter {
                    map.toScreen(it.geometry).let { p -> hypot(p.x - first.x, p.y - first.y) <= distance }
                }
                left.removeAll(members)
                if (members.size > 1) Cluster(members).also { clusters.add(it); listener.onClusterAdded(it) }
            }
        }
        map.view.invalidate()
    }

    override fun remove(mapObject: MapObject) {
        super.remove(mapObject)
        clusters.removeAll { mapObject in it.placemarks }
    }

    override fun shown() = (children.filter { child -> clusters.none { child in it.placemarks } } +
        clusters.map { it.appearance }).sortedBy { it.zIndex }
}
