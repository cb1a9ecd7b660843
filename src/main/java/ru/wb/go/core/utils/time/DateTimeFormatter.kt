/*
 * Turns server date-time strings and durations into display text and epoch values. A date string
 * is routed by whether it contains a dot. Without a dot, the no-fraction pattern is used. With a
 * dot, the six-digit fraction pattern is tried first and the three-digit one second. fix24DateTime
 * reads the first 19 characters as +03:00 wall-clock time for countdowns and short dates.
 */
package ru.wb.go.core.utils.time

import android.os.Build
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Класс для перевода таймзоны из неразберихи сервера
 */
object DateTimeFormatter {

    const val CHAT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DATE_OFS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"
    const val DATE_OFS_ALTERNATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    const val DATE_TIME_OFS_PATTERN_no_ms = "yyyy-MM-dd'T'HH:mm:ssXXX"
    private const val TIME_FORMAT = "HH:mm:ss"
    const val TIME_FORMAT_WITHOUT_SECONDS = "HH:mm"
    private const val DAY_FORMAT = "dd.MM"

    private const val HOUR_DIVIDER = 3600
    private const val TIME_DIVIDER = 60

    /**
     * Minutes are not folded into hours, so 3725 seconds gives "62:05".
     */
    fun getDigitTime(duration: Int): String {
        return formatLeadingZero(getMin(duration, false)) +
                ":" + formatLeadingZero(getSec(duration))
    }

    /**
     * For example, 90061 seconds: 25 hours become "1 д. 01", minutes are 1501 % 60 = 1 and seconds
     * are 1, giving "1 д. 01:01:01".
     */
    fun getDigitFullTime(duration: Int): String {
        return getHour(duration) +
                ":" + formatLeadingZero(getMin(duration, true)) +
                ":" + formatLeadingZero(getSec(duration))
    }

    private fun formatLeadingZero(value: Int) =
        String.format(Locale.getDefault(), "%02d", value)

    private fun getHour(value: Int): String {
        val hours = value / HOUR_DIVIDER
        return if (hours >= 24) {
            (hours / 24).toString() + " д. " +
                    formatLeadingZero(hours % 24)
        } else {
            formatLeadingZero(hours)
        }
    }

    private fun getMin(value: Int, isHR: Boolean): Int {
        val minutes = value / TIME_DIVIDER
        return when {
            isHR && minutes >= 60 -> minutes % 60
            else -> minutes
        }
    }

    private fun getSec(value: Int): Int = value % TIME_DIVIDER

    /**
     * Keeps only the first three fraction digits, so "45.123456+03:00" becomes "45.123+03:00" and
     * SimpleDateFormat reads milliseconds; shorter fractions are left unchanged.
     */
    internal fun toMillisFraction(text: String): String =
        text.replace(Regex("(\\.\\d{3})\\d+"), "\$1")

    /**
     * For example, arrival 200 and duration 50 give 25.0. With float division, arrival 0 gives
     * Infinity, or NaN when duration is also 0.
     */
    fun getAnalogTime(arrival: Int, duration: Int): Float =
        100.0F / arrival * duration

    private fun dateTimeZoneFromString(strServerDateTime: String): Long {
        // A mismatched string makes parse throw ParseException, which parseDateTimeOffsetToMills
        // catches. A null result falls back to the current time.
        val formatDate = when {
            strServerDateTime.indexOf(".") == -1 -> {
                SimpleDateFormat(
                    DATE_TIME_OFS_PATTERN_no_ms,
                    Locale.getDefault(Locale.Category.FORMAT)
                )
            }
            else -> {
                SimpleDateFormat(
                    DATE_OFS_PATTERN,
                    Locale.getDefault(Locale.Category.FORMAT)
                )
            }
        }.parse(toMillisFraction(strServerDateTime)) ?: Date()

        return formatDate.time
    }

    fun parseDateTimeOffsetToMills(input: String): Long {
        // Any parse failure is logged and returned as 0, so callers get 0L instead of an
        // exception.
        val result = try {
            dateTimeZoneFromString(input)
        } catch (ex: Exception) {
            Log.e("TIME", "Error", ex)
            return 0L
        }

        return result
    }

    fun getTimeFromDate(date: String): String {
        // On API 26 and above, an unparseable string yields the current time through
        // getLocalDateTime; below API 26 the result is an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getLocalDateTime(date)
                .format(java.time.format.DateTimeFormatter.ofPattern(TIME_FORMAT))
        } else {
            val formatDate = SimpleDateFormat(
                TIME_FORMAT,
                Locale.getDefault()
            )

            return getDate(date)?.let { formatDate.format(it) } ?: ""
        }

    }

    fun getDayFromDate(date: String): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getLocalDateTime(date)
                .format(java.time.format.DateTimeFormatter.ofPattern(DAY_FORMAT))
        } else {
            val formatDate = SimpleDateFormat(
                DAY_FORMAT,
                Locale.getDefault()
            )

            return getDate(date)?.let { formatDate.format(it) } ?: ""
        }
    }

    private fun getLocalDateTime(date: String): LocalDateTime {
        return try {
            when {
                // A java.time fraction pattern needs exactly that many digits, so the six-digit
                // pattern is tried first and the three-digit pattern only if it fails. The text is
                // not trimmed here.
                date.indexOf(".") == -1 -> {
                    ZonedDateTime.parse(
                        date,
                        java.time.format.DateTimeFormatter.ofPattern(DATE_TIME_OFS_PATTERN_no_ms)
                    )
                }
                else -> {
                    try {
                        ZonedDateTime.parse(
                            date,
                            java.time.format.DateTimeFormatter.ofPattern(DATE_OFS_PATTERN)
                        )
                    } catch (ex: Exception) {
                        ZonedDateTime.parse(
                            date,
                            java.time.format.DateTimeFormatter.ofPattern(DATE_OFS_ALTERNATE_PATTERN)
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ZonedDateTime.now()
        }
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    private fun getDate(date: String): Date? = try {
        when {
            date.indexOf(".") == -1 -> {
                SimpleDateFormat(
                    DATE_TIME_OFS_PATTERN_no_ms,
                    Locale.getDefault()
                )
                    .parse(date)
            }
            else -> {
                // The trimmed text is tried against the six-S pattern first. The fallback parses
                // the untrimmed text with the three-S pattern.
                try {
                    SimpleDateFormat(
                        DATE_OFS_PATTERN,
                        Locale.getDefault()
                    )
                        .parse(toMillisFraction(date))
                } catch (ex: Exception) {
                    SimpleDateFormat(
                        DATE_OFS_ALTERNATE_PATTERN,
                        Locale.getDefault()
                    )
                        .parse(date)
                }
            }
        }
    } catch (ex: Exception) { // что есть то и берем, на обновление не опираюсь
        null
    }

    fun getDigitFullTimeFromMs(timeMs: Long): String {
        // Hours are not folded into days: 3,725,000 ms gives "01:02:05" and 90,000,000 ms gives
        // "25:00:00". The digits follow the default locale.
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(timeMs),
            TimeUnit.MILLISECONDS.toMinutes(timeMs) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(timeMs) % TimeUnit.MINUTES.toSeconds(1)
        )
    }

    fun secondsBetweenNowAnd(rfc3339String: String): Long {
        val now = Date()
        val newDate = fix24DateTime(rfc3339String)
        val diff = if (newDate.time <= now.time) 0L else (newDate.time - now.time)

        return TimeUnit.MILLISECONDS.toSeconds(diff)
    }

    private fun fix24DateTime(dt: String = ""): Date {
        // Keeps "yyyy-MM-ddTHH:mm:ss" and appends a literal Z, dropping any fraction and offset. A
        // non-empty string shorter than 19 characters makes substring throw, and that exception is
        // not caught.
        val newDate = if (dt.isNotEmpty()) "${dt.substring(0, 19)}Z" else ""
        val df = SimpleDateFormat(
            CHAT_DATE_PATTERN,
            Locale.getDefault()
        )
        // The 'Z' in the pattern is a literal, so the wall-clock fields are read in GMT+03:00, and
        // 12:00:00 maps to 09:00:00 UTC.
        df.timeZone = TimeZone.getTimeZone("GMT+03:00")

        return try {
            df.parse(newDate)
        } catch (ex: ParseException) {
            // Empty input leaves an empty string, whose parse fails, so the current time is
            // returned.
            Date()
        }
    }

    /**
     * Gives the day number and the full month name, for example "5 March" in an English format
     * locale.
     */
    fun shortDate(dt: String = ""): String =
        SimpleDateFormat(
            "d MMMM",
            Locale.getDefault(Locale.Category.FORMAT)
        ).format(fix24DateTime(dt))
}
