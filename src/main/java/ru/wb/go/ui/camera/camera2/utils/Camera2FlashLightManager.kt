/*
 * Switches the camera torch on or off by replacing the session's repeating request with a new
 * preview request aimed at the given surface. Enabling and disabling share one path that differs
 * only in the flash mode.
 */
package ru.wb.go.ui.camera.camera2.utils

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.view.Surface

class Camera2FlashLightManager(
    private val session: CameraCaptureSession,
    private val surface: Surface,
    private val cameraHandler: Handler? = null
) {

    fun enable() {
        setFlashLightEnabled(true)
    }

    fun disable() {
        setFlashLightEnabled(false)
    }

    private fun setFlashLightEnabled(isEnabled: Boolean) {
        session.stopRepeating()

        val device = session.device
        val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(surface)
        // When disabling, FLASH_MODE is left unset, so the preview template's default applies.
        if (isEnabled) {
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
        }
        session.setRepeatingRequest(builder.build(), null, cameraHandler)
    }
}
