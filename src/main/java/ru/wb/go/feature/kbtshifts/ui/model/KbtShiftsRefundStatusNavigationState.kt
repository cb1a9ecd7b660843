/*
 * Two parameterless navigation outcomes, each a singleton object matched by identity.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed interface KbtShiftsRefundStatusNavigationState {
    object IntransitNavigation : KbtShiftsRefundStatusNavigationState
    object BackNavigation : KbtShiftsRefundStatusNavigationState
}
