/*
 * Holds the current task returned by the API, with its trip items.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.dto

class CurrentTaskDto(
    val taskID: Long,
    val stasus: TaskStatus,
    val wbUserID: String,
    val tripItems: List<TripItem>
)
