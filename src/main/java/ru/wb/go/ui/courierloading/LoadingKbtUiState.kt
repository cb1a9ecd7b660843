/*
 * Holds the whole large-item loading screen state; the defaults give an empty list, a disabled
 * delete button, a completed loader, and a hidden counter.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.utils.WaitLoader

data class LoadingKbtUiState(
    val courierKbtDetailsItem: List<CourierKbtDetailsItem> = emptyList(),
    val isDeleteButtonEnabled: Boolean = false,
    val waitLoader: WaitLoader = WaitLoader.Complete,
    val newBoxCounter: NewBoxCounter = NewBoxCounter(count = "", isShow = false),
    val isStartScanner: Boolean = false,
    val isDialogClose: Boolean = false
)
