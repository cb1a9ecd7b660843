/*
 * Callback that receives updates carrying data of a BottomSheetData subtype chosen by the
 * implementer.
 */
package ru.wb.go.core.ui.base.bottomsheet

interface BottomSheetListener<T : BottomSheetData> {
    fun onUpdate(data: T)
}
