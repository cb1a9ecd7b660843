/*
 * Supplies the error handlers and state-update builders for the pre-loading scanner view model.
 * Each builder returns a lambda with LoadingScannerState as its receiver. The lambda copies that
 * receiver with a few fields changed, and none of the lambdas reads its explicit parameter.
 */
package ru.wb.go.ui.loadingscanner

import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.ui.courierordertimer.CourierOrderTimerState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerState

/**
 * Both handlers pass any throwable to performErrorValidation, and each access builds a new lambda.
 */
internal val PreLoadingScannerViewModel.initErrorHandler: (Throwable) -> Unit
    get() = { performErrorValidation(it) }

internal val PreLoadingScannerViewModel.scanProcessErrorHandler: (Throwable) -> Unit
    get() = { performErrorValidation(it) }

/**
 * Clears any pending navigation and resets the timeout flag.
 */
internal fun initPreLoadingState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(navigationState = null, timeOut = false) }

internal fun getScanMismatchState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(navigationState = PostState.ErrorQr) }

internal fun getAccessiblyClickState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(navigationState = PostState.RepeatScan) }

internal fun getHoldSplashLockState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(infoCameraIsVisible = true) }

internal fun getHoldSplashUnlockState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(infoCameraIsVisible = false) }

internal fun getLoaderStateUpdate(loader: WaitLoader): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    { copy(waitLoader = loader) }

/**
 * Formats the timer from downTickSec, and duration also feeds the analog part. For example,
 * duration 60 with downTickSec 15 calls getAnalogTime(60, 15) and getDigitTime(15).
 */
internal fun getTimerStateUpdate(duration: Int, downTickSec: Int): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    {
        copy(
            courierOrderTimerState = CourierOrderTimerState.Timer(
                DateTimeFormatter.getAnalogTime(duration, downTickSec),
                DateTimeFormatter.getDigitTime(downTickSec)
            )
        )
    }

/**
 * Sets timeOut and a TimerIsOut state that is formatted as if zero seconds remained.
 */
internal fun getTimeOutState(): LoadingScannerState.(LoadingScannerState) -> LoadingScannerState =
    {
        copy(
            timeOut = true,
            courierOrderTimerState = CourierOrderTimerState.TimerIsOut(
                DateTimeFormatter.getAnalogTime(0, 0),
                DateTimeFormatter.getDigitTime(0)
            )
        )
    }
