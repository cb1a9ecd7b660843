/*
 * Lists every destination the loading scan screen can move to; the scan view model posts one of
 * these through its single-shot navigation event. Only InitBoxItems is Parcelable, and it carries
 * its counts as ready-made strings.
 */
package ru.wb.go.ui.courierloading

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters

sealed class CourierLoadingScanNavAction {
    object NavigateToConfirmDialog : CourierLoadingScanNavAction()
    object NavigateToNoFinishDlg : CourierLoadingScanNavAction()
    object NavigateToZeroBoxDlg : CourierLoadingScanNavAction()
    object NavigateToKbtDetails : CourierLoadingScanNavAction()
    object NavigateToPostLoadingQr : CourierLoadingScanNavAction()
    /**
     * deliveryType is the user's delivery type, or "box" when that value is empty.
     */
    data class NavigateToWarehouse(val deliveryType: String) : CourierLoadingScanNavAction()
    data class NavigateToStartDelivery(val parameters: CourierStartDeliveryParameters) :
        CourierLoadingScanNavAction()

    /**
     * Loaded boxes grouped by pickup point, for the details sheet.
     */
    @Parcelize
    data class InitBoxItems(
        val pvzCount: String,
        val boxCount: String,
        val items: List<CourierBoxDetailsItem>,
    ) : CourierLoadingScanNavAction(), Parcelable
}
