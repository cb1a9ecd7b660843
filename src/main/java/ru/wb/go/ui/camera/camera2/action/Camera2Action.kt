/*
 * Sealed root for the navigation actions raised by the Camera2 screen.
 */
package ru.wb.go.ui.camera.camera2.action

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class Camera2Action : NavigationAction
