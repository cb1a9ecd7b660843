/*
 * Declares time helpers: elapsed time and start time from a string, a today check, local and
 * synchronized time strings, and a Date formatter.
 */
package ru.wb.go.core.domain.usecase.timemanager

import java.util.Date

interface TimeManager {

    fun getPassedTime(startTime: String): Long

    fun isDateToday(format: String): Boolean

    fun getStartTime(startTime: String): String

    fun currentLocaleDateTime(): Date

    fun getLocalTime(): String

    fun getSynchronizedRealTime(): String

    fun formattedDateTime(date: Date = Date()): String

    fun currentHour(): Int
}
