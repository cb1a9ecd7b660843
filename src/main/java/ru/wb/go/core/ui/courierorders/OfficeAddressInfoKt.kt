/*
 * Formats avgTime, in seconds, as hours and minutes: 3900 gives 1ч 5мин, and under 60 gives a
 * dash.
 */
@file:JvmName("OfficeAddressInfoKt")

package ru.wb.go.core.ui.courierorders

fun OfficeAddressInfo.getAvgDTime(): String =
    if (avgTime < 60) "-" else
        (if (avgTime / 3600 > 0) "${avgTime / 3600}ч " else "") + "${avgTime % 3600 / 60}мин"
