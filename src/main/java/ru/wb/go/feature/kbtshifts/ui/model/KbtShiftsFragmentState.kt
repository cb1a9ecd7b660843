/*
 * Screen states; every variant except OpenDlgDoorLock wraps an UnloadingKbtFragmentData.
 */
package ru.wb.go.feature.kbtshifts.ui.model

/**
 * Data-class variants compare by value, so identical repeated states are equal.
 */
sealed class KbtShiftsFragmentState {
    data class BoxInit(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    data class ScannerReady(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    data class Empty(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    data class BoxAdded(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    data class WrongBox(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    /**
     * Carries only a code and an office id, with no fragment data.
     */
    data class OpenDlgDoorLock(val code: String, val officeId: Int) : KbtShiftsFragmentState()
    data class UnknownQr(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
    data class ForbiddenBox(val data: UnloadingKbtFragmentData) : KbtShiftsFragmentState()
}
