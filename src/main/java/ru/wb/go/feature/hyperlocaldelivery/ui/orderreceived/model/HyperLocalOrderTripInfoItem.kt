/*
 * Value class of display-ready strings for one trip step, with an optional comment and flags for
 * completion and warehouse step.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model

data class HyperLocalOrderTripInfoItem(
    val arrivedBefore: String,
    val countDownTimer: String,
    val destinationTitle: String,
    val destinationDescription: String,
    val comment: String?,
    val isComplete: Boolean,
    val isWarehouseStep: Boolean,
)
