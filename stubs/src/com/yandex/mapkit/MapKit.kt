// Stand-in for Yandex MapKit's entry points (com.yandex.mapkit: MapKitFactory, Animation,
// ScreenPoint, ScreenRect), which no package registry serves. Nothing to initialise or start:
// the stand-in map is drawn by MapView itself.
package com.yandex.mapkit

import android.content.Context

object MapKitFactory {
    fun initialize(context: Context) {}

    fun getInstance(): MapKitFactory = this

    fun onStart() {}

    fun onStop() {}
}

/** Camera moves are applied at once; the animation is kept for callers only. */
class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH }
}

class ScreenPoint(val x: Float, val y: Float)

class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
