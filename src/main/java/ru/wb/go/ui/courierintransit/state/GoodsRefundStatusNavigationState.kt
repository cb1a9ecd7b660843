/*
 * Sealed interface of two stateless singleton cases that are compared by identity.
 */
package ru.wb.go.ui.courierintransit.state

sealed interface GoodsRefundStatusNavigationState {

    object BackNavigation: GoodsRefundStatusNavigationState

    object IntransitNavigation: GoodsRefundStatusNavigationState
}
