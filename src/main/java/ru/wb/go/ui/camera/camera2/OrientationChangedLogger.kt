/*
 * Logs every orientation value it receives, null included, under Camera2Fragment's tag.
 */
package ru.wb.go.ui.camera.camera2

import android.util.Log

internal object OrientationChangedLogger : (Int?) -> Unit {
    override fun invoke(orientation: Int?) {
        Log.d(Camera2Fragment.TAG, "Orientation changed: $orientation")
    }
}
