/*
 * Navigation targets the unload-office screen can request; two of them carry data, a delivery type
 * string or an office id.
 */
package ru.wb.go.ui.unload_office

sealed class UnloadOfficeNavigateAction {
    data class NavigateToWarehouse(val deliveryType: String) : UnloadOfficeNavigateAction()
    object NavigateToIntransit : UnloadOfficeNavigateAction()
    object NavigateToReturnIntransit : UnloadOfficeNavigateAction()
    data class NavigateToMakePhotos(val officeId: Int) : UnloadOfficeNavigateAction()
}
