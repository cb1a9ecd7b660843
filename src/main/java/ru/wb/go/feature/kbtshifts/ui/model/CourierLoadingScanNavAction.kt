/*
 * Navigation requests from the loading scan screen: two dialogs without data, the warehouse screen
 * with a delivery type, and the start of delivery with CourierCompleteData.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import ru.wb.go.core.domain.courierloading.model.CourierCompleteData

sealed class CourierLoadingScanNavAction {
    object NavigateToConfirmDialog : CourierLoadingScanNavAction()
    object NavigateToNoFinishDlg : CourierLoadingScanNavAction()
    data class NavigateToWarehouse(val deliveryType: String) : CourierLoadingScanNavAction()
    data class NavigateToStartDelivery(val courierCompleteData: CourierCompleteData) : CourierLoadingScanNavAction()
}
