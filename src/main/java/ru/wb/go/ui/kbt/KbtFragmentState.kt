/*
 * Lists the screen states for Kbt unloading as a closed set, so a `when` over them can cover every
 * case. Every state except the door-lock dialog carries the same UnloadingKbtFragmentData
 * snapshot.
 */
package ru.wb.go.ui.kbt

sealed class KbtFragmentState {
    data class BoxAdded(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    data class BoxInit(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    data class Empty(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    data class ForbiddenBox(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    /**
     * This is the only state without screen data: it carries just a code string and an office id,
     * for opening the door-lock dialog.
     */
    data class OpenDlgDoorLock(val code: String, val officeId: Int) : KbtFragmentState()
    data class ScannerReady(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    data class UnknownQr(val data: UnloadingKbtFragmentData) : KbtFragmentState()
    data class WrongBox(val data: UnloadingKbtFragmentData) : KbtFragmentState()
}
