package ru.wb.go.core.domain.models.apptime

import java.util.Date

import ru.wb.go.core.domain.usecase.timemanager.TimeManager

/**
 * Sealed, so AppTime subclasses can only be declared in this module and package, as the three here
 * are.
 */
sealed class AppTime(val millis: Long) {

    override fun toString() = millis.toString()

}

/** Представление времени для Яндекс Метрики: само значение и дата, отформатированная [TimeManager] */
fun AppTime.yandexMetricRepresentation(timeManager: TimeManager): String {
    val formatted = timeManager.formattedDateTime(Date(millis))
    // Interpolating this calls toString, so the output starts with the raw millis.
    return "${this} - $formatted"
}
