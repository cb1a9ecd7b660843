/*
 * Bundles a client's call status, transfer date, rejection reason and refund flag for display.
 */
package ru.wb.go.core.domain.courierintransit.model

data class ClientCallStatusForView(
    val callStatus: ClientStatus,
    val transferDate: String,
    val rejectReason: String,
    val isRefund: Boolean
)
