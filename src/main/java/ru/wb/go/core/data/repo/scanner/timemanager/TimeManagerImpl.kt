/*
 * Produces timestamp strings and elapsed-time values by combining the device clock with a
 * server-synchronized time from SynchronizedTimeRepository. Synchronized reads block the calling
 * thread through runBlocking until the repository returns its millis. Parsing of incoming strings
 * is handed to TimeFormatter. Formatting builds a new SimpleDateFormat on every call, so no
 * formatter instance is shared between threads.
 */
package ru.wb.go.core.data.repo.scanner.timemanager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.runBlocking

import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.utils.time.TimeFormatter

class TimeManagerImpl(
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val timeFormatter: TimeFormatter
) : TimeManager {

    /**
     *  Текущее время с учетом таймзоны устройства
     *  формат времени: Tue Mar 07 11:16:10 GMT+03:00 2023
     */
    override fun currentLocaleDateTime(): Date = Date()

    /**
     *  Преобразуем время с учетом таймзоны устройства в формат ISO 8601
     *  2023-03-07T11:16:10.346+03:00
     */
    override fun formattedDateTime(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).format(date).toString()

    override fun getSynchronizedRealTime(): String {
        val date = Date(runBlocking { synchronizedTimeRepository.getRealTime().millis })
        // The pattern adds a literal '000' after the milliseconds to give six fractional digits,
        // in the device time zone, for example 2023-03-07T11:16:10.346000+03:00.
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'000'XXX",
            Locale.getDefault(Locale.Category.FORMAT)
        ).format(date)
    }

    override fun getLocalTime(): String {
        val currentDate = currentLocaleDateTime()
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'000'XXX",
            Locale.getDefault(Locale.Category.FORMAT)
        ).format(currentDate)
    }

    override fun getPassedTime(startTime: String): Long {
        val beforeTime = timeFormatter.dateTimeWithoutTimezoneFromString(startTime)
        val timeAfterShare = Date(runBlocking { synchronizedTimeRepository.getRealTime().millis })
        // The millisecond difference is divided by 1000 and truncated, so 90500 ms gives 90. The
        // result is negative if startTime lies after the synchronized time.
        return (timeAfterShare.time - beforeTime.time) / 1000
    }

    override fun getStartTime(startTime: String): String {
        val beforeTime = timeFormatter.dateTimeWithoutTimezoneFromString(startTime)
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(beforeTime)
    }

    override fun isDateToday(format: String): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = timeFormatter.dateFromString(format)
        val today = Calendar.getInstance()
        // The date counts as today only when both the year and the day-of-year match the current
        // default-zone calendar.
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    override fun currentHour(): Int = Calendar.getInstance(TimeZone.getDefault())[Calendar.HOUR_OF_DAY]

}
