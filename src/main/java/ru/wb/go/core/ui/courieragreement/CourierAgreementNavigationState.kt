/*
 * Singleton states that the courier agreement screen moves through, from loading to the offer web
 * view and completion.
 */
package ru.wb.go.core.ui.courieragreement

sealed class CourierAgreementNavigationState {
    object Loading : CourierAgreementNavigationState()
    object InitScreen : CourierAgreementNavigationState()
    object OfferWebView : CourierAgreementNavigationState()
    object Complete : CourierAgreementNavigationState()
}
