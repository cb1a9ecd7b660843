/*
 * Holds one process-wide, mutable map camera position, which is null until set.
 */
package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.map.CameraPosition

object CourierMapCache {
    var cameraPosition: CameraPosition? = null
}
