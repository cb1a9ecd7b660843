/*
 * Bundles source and destination office IDs with car number, car model and a box ID.
 */
package ru.wb.go.core.domain.network.remote.model

data class StartReturnTaskRequest (
    val srcOfficeID: Int,
    val dstOfficeID: Int,
    val carNumber: String,
    val carModel: String,
    val boxID: String
)
