/*
 * Holds the three strings that TimeFormatter.convertTimeStampToLocalDateAndTime returns for one
 * epoch timestamp.
 */
package ru.wb.go.core.utils.time

data class LocalSeparateDateTime(
    val dateTime: String,
    val date: String,
    val time: String,
)
