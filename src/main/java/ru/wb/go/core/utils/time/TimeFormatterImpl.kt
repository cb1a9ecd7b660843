/*
 * Formats Dates into fixed day, month and time patterns, and parses timestamp strings with or
 * without an offset into a Date, a Calendar or epoch millis. The format key chooses a
 * SimpleDateFormat pattern, and unknown keys fall back to "dd.MM.yyyy HH:mm". Offset-aware parsing
 * picks its pattern by whether the string has a fractional-seconds dot. The text is first passed
 * through DateTimeFormatter.toMillisFraction. Each call builds its own SimpleDateFormat, so no
 * formatter state is shared between calls.
 */
package ru.wb.go.core.utils.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeFormatterImpl : TimeFormatter {

    override fun format(dateTime: Date, formatType: String): String {
        // Keys are compared by value and each known key equals its own pattern, so TIME_FORMAT
        // produces text such as "05.03  14:07", keeping the double space.
        return when(formatType){
            ONLY_MONTH_AND_DAY -> formatDateTime(dateTime, "dd.MM")
            ONLY_DATE -> formatDateTime(dateTime, "dd.MM.yyyy")
            TIME_FORMAT -> formatDateTime(dateTime, "dd.MM  HH:mm")
            DATE_AND_TIME -> formatDateTime(dateTime, "dd.MM.yyyy HH:mm")
            "dd.MM.yyyy \u2022 HH:mm:ss" -> formatDateTime(dateTime, "dd.MM.yyyy \u2022 HH:mm:ss")
            "HH:mm:ss" -> formatDateTime(dateTime, "HH:mm:ss")
            else -> formatDateTime(dateTime, DATE_AND_TIME)
        }
    }

    private fun formatDateTime(input: Date, timeFormat: String): String {
        return SimpleDateFormat(timeFormat, Locale.getDefault(Locale.Category.FORMAT)).format(input)
    }

    private fun calendarWithoutTimezoneFromString(date: String) = getCalendarWithoutTimeZone(date, PATTERN_CALENDAR_FORMAT)

    private fun getCalendarWithoutTimeZone(date: String, format: String): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        // Starting from the current moment means a ParseException yields a calendar set to now
        // instead of throwing.
        var dateParse = Date(System.currentTimeMillis())
        try {
            dateParse = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (dateParse != null) {
            calendar.timeInMillis = dateParse.time
        }
        return calendar
    }

    /** Парсим дату без часового пояса в формате yyyy-MM-dd'T'HH:mm:ss */
    override fun dateFromString(date: String): Date = calendarWithoutTimezoneFromString(date).time

    /**
     * Any failure, including a null parse result, returns the current moment.
     */
    override fun dateTimeWithoutTimezoneFromString(date: String): Date = try {
        SimpleDateFormat(getPattern(date), Locale.getDefault(Locale.Category.FORMAT)).parse(DateTimeFormatter.toMillisFraction(date)) ?: Date()
    } catch (e: Exception) {
        Date()
    }

    // если в строке есть дробная часть секунд, используем шаблон с SSSSSS
    override fun getPattern(date: String): String {
        // A string containing ".123456" before the offset uses the SSSSSS pattern, and one without
        // a dot uses the whole-seconds pattern; XXX expects an offset such as "+03:00" or "Z".
        return if (date.indexOf(".") == -1) {
            "yyyy-MM-dd'T'HH:mm:ssXXX"
        } else {
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"
        }
    }

    override fun dateTimeLongFromString(date: String): Long{
        // Empty input returns 0, but a ParseException on malformed non-empty input is not caught
        // here and reaches the caller.
        if (date.isEmpty()){
            return 0L
        } else {
            return SimpleDateFormat(getPattern(date), Locale.getDefault(Locale.Category.FORMAT)).parse(DateTimeFormatter.toMillisFraction(date))?.time ?: System.currentTimeMillis()
        }
    }

    override fun convertTimeStampToLocalDateAndTime(dt: Long): LocalSeparateDateTime {
        val currentTimeZone = TimeZone.getDefault()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        sdf.timeZone = currentTimeZone
        // The argument is in seconds; multiplying by 1000 converts it to the millis that Date
        // expects.
        val dateFormat = Date(dt.times(1000L))
        val calendar = Calendar.getInstance()
        calendar.time = dateFormat
        // The instant is moved back three hours before formatting, so a local time of 14:00:00 is
        // shown as 11:00:00.
        calendar.add(Calendar.HOUR, -3)
        val dateTime = sdf.format(calendar.time)
        // The pattern has a single space, so index 0 is "yyyy-MM-dd" and index 1 is "HH:mm:ss".
        val dateTimeList = dateTime.split(" ")
        val date = dateTimeList[0]
        val time = dateTimeList[1]
        return LocalSeparateDateTime(
            dateTime = dateTime,
            date = date,
            time = time
        )
    }

    companion object {
        const val TIME_FORMAT = "dd.MM  HH:mm"
        /** yyyy-MM-dd'T'HH:mm:ss */
        private const val PATTERN_CALENDAR_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        private const val DATE_AND_TIME = "dd.MM.yyyy HH:mm"
        private const val ONLY_DATE = "dd.MM.yyyy"
        private const val ONLY_MONTH_AND_DAY = "dd.MM"
    }
}
