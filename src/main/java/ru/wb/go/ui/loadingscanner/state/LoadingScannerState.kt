/*
 * Immutable view state of the loading scanner screen. Every field defaults to null or false, so a
 * bare LoadingScannerState() carries no outcome, loader or timer and shows no camera info.
 */
package ru.wb.go.ui.loadingscanner.state

import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierordertimer.CourierOrderTimerState
import ru.wb.go.ui.loadingscanner.PostState

data class LoadingScannerState(
    val toolbarLabel : String? = null,
    val navigationState: PostState? = null,
    val infoCameraIsVisible : Boolean = false,
    val waitLoader : WaitLoader? = null,
    val waitKbox : Boolean = false,
    val courierOrderTimerState: CourierOrderTimerState? = null,
    val timeOut : Boolean = false
)
