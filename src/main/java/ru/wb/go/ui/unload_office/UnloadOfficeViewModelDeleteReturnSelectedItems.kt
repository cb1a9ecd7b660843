/*
 * Deletes the selected boxes that may be deleted, logs their IDs, then refreshes the box list.
 */
package ru.wb.go.ui.unload_office

import ru.wb.go.ui.unload_office.adapter.UnloadOfficeItem

internal suspend fun UnloadOfficeViewModel.deleteReturnSelectedItems(selectedBoxes: List<UnloadOfficeItem>?) {
    // Items whose unDeletable is null are skipped as well.
    val ids = selectedBoxes?.filter { it.unDeletable == false }?.map { it.boxID }
    sendYaSingleLog(screenTAG, "Delete boxes: $ids")
    ids?.let { interactor.deleteBoxByIds(it) }
    // Runs even when nothing was deleted.
    refreshListBoxes()
}
