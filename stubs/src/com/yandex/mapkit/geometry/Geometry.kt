// Stand-in for Yandex MapKit's geometry types (com.yandex.mapkit.geometry), which no package
// registry serves: plain value holders.
package com.yandex.mapkit.geometry

data class Point(val latitude: Double, val longitude: Double)

data class BoundingBox(val southWest: Point, val northEast: Point)

class LinearRing(val points: List<Point>)

class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)

class Geometry private constructor(val boundingBox: BoundingBox) {
    companion object {
        @JvmStatic
        fun fromBoundingBox(boundingBox: BoundingBox) = Geometry(boundingBox)
    }
}
