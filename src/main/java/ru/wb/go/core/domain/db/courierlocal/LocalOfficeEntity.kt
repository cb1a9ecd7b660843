package ru.wb.go.core.domain.db.courierlocal

fun LocalOfficeEntity.getAvgDTime(): String {
    // Under 60 shows "-" rather than "0 мин.".
    return if (avgDTime < 60) {
        "-"
    } else {
        val hours = avgDTime / 3600
        // Example: 3725 gives "1 ч. 2 мин."; leftover seconds are dropped.
        val minutes = avgDTime % 3600 / 60
        buildString {
            if (hours > 0) {
                append("$hours ч. ")
            }
            append("$minutes мин.")
        }
    }
}
