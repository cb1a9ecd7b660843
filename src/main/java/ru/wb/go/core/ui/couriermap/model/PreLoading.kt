/*
 * Holds preloading details, all kept as ready-to-display strings.
 */
package ru.wb.go.core.ui.couriermap.model

data class PreLoading(
    val orderNumber: String,
    val driveCarNumber: String,
    val capacity: String,
    val inStock: String,
    val reservedTime: String,
)
