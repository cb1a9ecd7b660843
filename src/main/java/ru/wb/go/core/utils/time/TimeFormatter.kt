/*
 * Declares parsing date strings into a Date or epoch millis, formatting a Date by a string format
 * type, and splitting an epoch value into LocalSeparateDateTime parts.
 */
package ru.wb.go.core.utils.time

import java.util.Date

interface TimeFormatter {

    fun getPattern(date: String): String

    fun dateFromString(date: String): Date

    fun dateTimeWithoutTimezoneFromString(date: String): Date

    fun dateTimeLongFromString(date: String): Long

    fun format(
        dateTime: Date,
        formatType: String,
    ): String

    fun convertTimeStampToLocalDateAndTime(
        dt: Long
    ): LocalSeparateDateTime
}
