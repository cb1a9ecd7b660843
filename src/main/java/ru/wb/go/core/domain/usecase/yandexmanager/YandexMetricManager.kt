/*
 * Declares the contract for sending logs, errors and events. Callers get a YandexDataLog for a
 * screen tag and then pass it to the send methods.
 */
package ru.wb.go.core.domain.usecase.yandexmanager

import ru.wb.go.core.domain.usecase.yandexmanager.model.YandexDataLog

interface YandexMetricManager {

    fun getYandexDataLog(screenTag: String): YandexDataLog

    /**
     * The extra information defaults to an empty string and may be null.
     */
    fun sendErrorLog(
        logData: YandexDataLog,
        e: Exception,
        extraInformation: String? = "",
    )

    fun sendErrorLog(
        logData: YandexDataLog,
        throwable: Throwable,
    )

    fun sendLog(logData: YandexDataLog)

    fun sendSingleLog(
        logData: YandexDataLog,
        msg: String,
    )

    fun sendEvent(
        eventName: String,
    )

    suspend fun sendGoogleAidInfo(
        logData: YandexDataLog,
        msg: String,
    )
}
