/*
 * Describes one stop on a task's trip: its position, timing, destination text and comments, a
 * nullable completion time, and a warehouse flag.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.dto

class TripItem(
    val tripItemID: String,
    val geo: TripItemGeo,
    val arrivedBefore: String,
    val countDownTimer: Long,
    val destinationInfo: String,
    val destinationDescription: String,
    val comments: String,
    val completedAt: String?,
    val isWarehouse: Boolean
)
