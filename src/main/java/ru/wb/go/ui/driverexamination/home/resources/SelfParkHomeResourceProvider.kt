/*
 * Builds localized strings for the self-park home screen from string resources. The distance text
 * inserts the given value as it is. The arrival text parses a date string first and then formats
 * it into day and time parts.
 */
package ru.wb.go.ui.driverexamination.home.resources

import android.content.Context

import ru.wb.go.R
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.utils.time.ChatUtils.formatToTime
import ru.wb.go.core.utils.time.TimeFormatter

class SelfParkHomeResourceProvider(
    private val context: Context,
    private val timeFormatter: TimeFormatter
): BaseServicesResourceProvider(context){

        fun getDistance(distance: String): String
            = context.getString(R.string.warehouse_distance, distance)

        /**
         * The date is parsed once and gives both placeholders. "dd.MM" turns the fifth of March
         * into "05.03", and the time part comes from formatToTime.
         */
        fun getComingTime(date: String): String {
            val formatedDate = timeFormatter.dateTimeWithoutTimezoneFromString(date)
            return getString(
                    R.string.driver_examination_assigned_warehouse_title_text,
                    timeFormatter.format(formatedDate,"dd.MM"),
                    formatedDate.time.formatToTime()
                )
        }

}
