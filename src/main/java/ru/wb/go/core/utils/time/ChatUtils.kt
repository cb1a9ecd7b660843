/*
 * Extension helpers for chat timestamps. They turn a server time string into epoch millis, and
 * turn epoch millis into an hour:minute string, a day plus short month name, or a same-day check.
 * The first two functions use java.time on API 26 and above, and Calendar with SimpleDateFormat
 * below it.
 */
package ru.wb.go.core.utils.time

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.wb.go.core.utils.extensions.leadingZero

object ChatUtils {

    fun String.format(
        pattern: String,
    ): Long {
        // On API 26 and above, pattern is ignored. The text is read with ISO_OFFSET_DATE_TIME into
        // a LocalDateTime, so its wall-clock fields are taken as UTC. Moving to the system zone
        // keeps that same instant.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateFormat: java.time.format.DateTimeFormatter =
                java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
            LocalDateTime.parse(this, dateFormat)
                .atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneOffset.systemDefault())
                .toInstant()
                .toEpochMilli()
        } else {
            val formatDate = SimpleDateFormat(
                pattern,
                Locale.getDefault()
            )
            formatDate.timeZone = TimeZone.getTimeZone("UTC")
            val date = formatDate.parse(this)
            date?.time ?: System.currentTimeMillis()
        }

        return result
    }

    fun Long.formatToTime(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Truncation drops seconds, so 14:05:37 local becomes "14:05"; LocalTime.toString
            // prints no seconds once they are zero.
            Instant.ofEpochMilli(this)
                .atZone(ZoneOffset.systemDefault())
                .toLocalTime()
                .truncatedTo(ChronoUnit.MINUTES)
                .toString()
        } else {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = Date(this)
            val stringBuilder = StringBuilder()
            stringBuilder.append(calendar[Calendar.HOUR_OF_DAY].toString().leadingZero())
            stringBuilder.append(":")
            stringBuilder.append(calendar[Calendar.MINUTE].toString().leadingZero())

            stringBuilder.toString()
        }

    fun Long.formatDayAndMonth(): String {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = Date(this)

        // Joins the day number and the locale's short month name with a space, for example "5 Mar"
        // in an English locale.
        return calendar[Calendar.DATE].toString() + " " +
                calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                )
    }

    /**
     * The year and day of year are compared, so only timestamps on the same calendar date count
     * as the same day.
     */
    fun Long.isTheSameDay(millis: Long): Boolean {
        val c1: Calendar = Calendar.getInstance(Locale.getDefault())
        c1.time = Date(this)
        // Packs the year and the day of the year into one number, for example year 2024, day 60
        // gives 2024060. Day of year never exceeds 366, so two different dates cannot produce the
        // same number.
        val day1 = c1.get(Calendar.YEAR) * 1000 + c1.get(Calendar.DAY_OF_YEAR)
        c1.time = Date(millis)
        val day2 = c1.get(Calendar.YEAR) * 1000 + c1.get(Calendar.DAY_OF_YEAR)

        return day1 == day2
    }
}
