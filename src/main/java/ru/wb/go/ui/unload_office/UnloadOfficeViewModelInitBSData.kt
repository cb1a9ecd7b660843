/*
 * Builds the box list for the current office's returns or deliveries and publishes it with a
 * selected-over-total count. Stored office boxes are filtered by the return flag and sorted by ID.
 * For returns, free returns not yet listed are appended, followed by scanned boxes from another
 * pickup point with a date, time and address hint.
 */
package ru.wb.go.ui.unload_office

import ru.wb.go.R
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.ui.unload_office.adapter.ListBoxItem
import ru.wb.go.ui.unload_office.state.UnloadingFragmentState

internal suspend fun UnloadOfficeViewModel.initBSDataBlock(isRet: Boolean, isShowList : Boolean) {
    val listBoxString = resourceProvider.getText(if (isRet) R.string.returned_amount else R.string.delivered_amount)

    val officeBoxes = interactor.getBoxesForOffice(parameters.officeID)
    // Sorting uses the raw boxID before it is prettified, so row order follows the raw IDs.
    val listBoxes = officeBoxes.filter { it.isReturn == isRet }.sortedBy { it.boxID }

    val listBoxItem = listBoxes.map {
        val boxID     = it.boxID
        val prettyID  = resourceProvider.getPrettyBoxID(boxID)
        val hiddenID  = resourceProvider.getPrettyBoxID(it.hiddenBoxID)
        val isReturn  = it.isReturn
        // Returns always count as delivered; a delivery counts only once deliveredAt is non-empty.
        val delivered = (it.isReturn || it.deliveredAt.isNotEmpty())

        ListBoxItem(prettyID, isReturn, delivered, hiddenBoxID = hiddenID)
    }.toMutableList()

    // для возвратов добавляем свободные возвраты, которых ещё нет в списке
    if (isRet) {
        val freeBoxes = freeRet.value
        if (!freeBoxes.isNullOrEmpty()) {
            // Rows hold pretty IDs, so each free box ID is prettified before the duplicate check.
            freeBoxes.filter { freeBox ->
                listBoxItem.firstOrNull { it.boxID == resourceProvider.getPrettyBoxID(freeBox.boxID) } == null
            }.map {
                val boxID = it.boxID
                val prettyID = resourceProvider.getPrettyBoxID(boxID)
                val hiddenID = resourceProvider.getPrettyBoxID(it.hiddenBoxID)
                ListBoxItem(prettyID, true, false, hiddenBoxID = hiddenID)
            }.let { listBoxItem.addAll(it) }
        }

        // Boxes from itemsRet are appended without a duplicate check and keep box.boxID as given
        // rather than its pretty form.
        itemsRet.value?.let { boxes ->
            val retColor = boxes.filter { it.fromAnotherPvz }.map { box ->
                val savedBox = interactor.getBoxByID(box.boxID)
                // When no saved box is found, the date, time and address fall back to empty
                // strings in the hint.
                val date = savedBox?.loadingAt?.let { DateTimeFormatter.getDayFromDate(it) } ?: ""
                val time = savedBox?.loadingAt?.let { DateTimeFormatter.getTimeFromDate(it) } ?: ""
                val address = savedBox?.address ?: ""
                val hint = resourceProvider.getBoxDeliveryInfo(date, time, address)
                ListBoxItem(box.boxID, true, true, hint, savedBox?.hiddenBoxID?.let { resourceProvider.getPrettyBoxID(it) })
            }
            listBoxItem.addAll(retColor)
        }
    }
    // For example, 2 selected rows out of 5 give "2 / 5".
    val selectedAmount = "${listBoxItem.count { it.selected }} / ${listBoxItem.size}"
    if (isShowList) fragmentStateUI.value = UnloadingFragmentState.ShowList(listBoxString, listBoxItem, selectedAmount)
}
