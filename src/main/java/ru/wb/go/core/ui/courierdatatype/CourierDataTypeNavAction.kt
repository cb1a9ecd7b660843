/*
 * Navigation targets the view model emits; the fragment maps each one to a direction.
 */
package ru.wb.go.core.ui.courierdatatype

sealed class CourierDataTypeNavAction {
    object NavigateToAccessDenied : CourierDataTypeNavAction()
    object NavigateToCompleteRegistration : CourierDataTypeNavAction()
    object ShowOffer : CourierDataTypeNavAction()
}
