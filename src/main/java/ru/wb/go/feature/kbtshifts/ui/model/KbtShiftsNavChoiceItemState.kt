/*
 * Single-variant sealed choice that carries a refund identifier as a string.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed class KbtShiftsNavChoiceItemState {
    data class ClientRefundStatus(val refundId: String) : KbtShiftsNavChoiceItemState()
}
