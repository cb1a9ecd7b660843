/*
 * Closed set of fragment states, so a `when` over them can be exhaustive without an else branch.
 * Five variants each wrap an UnloadingFragmentData and differ only by their type; the others carry
 * their own fields or none.
 */
package ru.wb.go.ui.unload_office.state

import ru.wb.go.ui.unload_office.adapter.ListBoxItem

sealed class UnloadingFragmentState {
    data class ForbiddenBox(val data: UnloadingFragmentData) : UnloadingFragmentState()
    data class UnknownQr(val data: UnloadingFragmentData) : UnloadingFragmentState()
    data class ScannerReady(val data: UnloadingFragmentData) : UnloadingFragmentState()
    data class ScanBox(val data: UnloadingFragmentData) : UnloadingFragmentState()
    data class Empty(val data: UnloadingFragmentData) : UnloadingFragmentState()
    data class Init(val address: String, val isReturnTask: Boolean) : UnloadingFragmentState()

    /**
     * The box count is passed as a ready-made string next to the list.
     */
    data class ShowList(
        val cap: String,
        val boxes: List<ListBoxItem>,
        val boxCount: String
    ) : UnloadingFragmentState()

    data class OpenDlgDoorLock(
        val code: String,
        val officeId: Int
    ) : UnloadingFragmentState()

    object StartEditBoxesMode : UnloadingFragmentState()
    object CancelEditBoxesMode: UnloadingFragmentState()
    object HideList : UnloadingFragmentState()
}
