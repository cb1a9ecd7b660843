package ru.wb.go.core.domain.db.courier

/**
 * Status and dt stay raw strings; nothing here parses or validates them.
 */
data class KbtShiftPreloadEntity(
    val status: String,
    val dt: String
)
