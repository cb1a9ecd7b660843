/*
 * Camera2 navigation action carrying whether the flashlight should be on.
 */
package ru.wb.go.ui.camera.camera2.action

data class FlashLight(
    val isEnabled: Boolean
) : Camera2Action()
