package ru.wb.go.utils.camera2.config.camerautils

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import android.view.Display
import kotlin.math.max
import kotlin.math.min

/** Previews larger than 1080p bring nothing on a phone screen. */
private val SIZE_1080P = Size(1920, 1080)

/**
 * The largest output size the camera offers for [targetClass] (or for [format] when given) that
 * fits both the display and 1080p, compared by the long and short sides.
 */
fun <T> getPreviewOutputSize(
    display: Display,
    characteristics: CameraCharacteristics,
    targetClass: Class<T>,
    format: Int? = null,
): Size {
    val screen = Point().also { display.getRealSize(it) }
    val maxLong = min(max(screen.x, screen.y), SIZE_1080P.width)
    val maxShort = min(min(screen.x, screen.y), SIZE_1080P.height)

    val config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
    val sizes = if (format == null) config.getOutputSizes(targetClass) else config.getOutputSizes(format)
    val sorted = sizes.sortedByDescending { it.width.toLong() * it.height }
    return sorted.firstOrNull {
        max(it.width, it.height) <= maxLong && min(it.width, it.height) <= maxShort
    } ?: sorted.last()
}
