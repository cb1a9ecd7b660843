/*
 * Sends analytics events and error reports through the static YandexMetrica API. getYandexDataLog
 * builds the YandexDataLog that the other methods take. It keys logs by the active task ID, or by
 * the user's wbID when no task is active. Each log payload is stamped with
 * TimeManager.getLocalTime(), which is the device clock rather than the synchronized time. Each
 * error method sends an error report and then a single log that carries the message.
 */
package ru.wb.go.core.data.repo.yandexmanager

import android.app.Application

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.yandex.metrica.YandexMetrica

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager
import ru.wb.go.core.domain.usecase.yandexmanager.model.YandexDataLog
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager

class YandexMetricManagerImpl(
    private val application: Application,
    val deviceManager: DeviceManager,
    val tokenManager: TokenManager,
    val timeManager: TimeManager
): YandexMetricManager {
    override fun sendEvent(eventName: String) {
        YandexMetrica.reportEvent(eventName)
    }

    override fun sendLog(logData: YandexDataLog) {
        YandexMetrica.reportEvent(
            logData.param,
            logData.getLog(timeManager.getLocalTime()).toString()
        )
    }

    override fun sendSingleLog(logData: YandexDataLog, msg: String) {
        YandexMetrica.reportEvent(
            logData.param,
            logData.getSingleLog(timeManager.getLocalTime(), msg).toString()
        )
    }

    override fun sendErrorLog(logData: YandexDataLog, e: Exception, extraInformation: String?) {
        if (extraInformation != null) {
            YandexMetrica.reportError(logData.param, extraInformation, e)
        } else {
            YandexMetrica.reportError(logData.param, e)
        }
        // Only a non-empty extraInformation is appended to the message, for example message
        // timeout with extra retry=2 gives "Error: timeout Extra: retry=2". The check above tests
        // only for null, so an empty string still goes to reportError.
        val errorMessage = "Error: ${e.message}" + if (extraInformation.isNullOrEmpty()) "" else " Extra: $extraInformation"
        sendSingleLog(logData, errorMessage)
    }

    override fun sendErrorLog(logData: YandexDataLog, throwable: Throwable) {
        YandexMetrica.reportError(logData.param, throwable)
        val errorMessage = "Error: ${throwable.message}"
        sendSingleLog(logData, errorMessage)
    }

    override fun getYandexDataLog(screenTag: String): YandexDataLog {

        val activeTaskID = deviceManager.getActiveTaskID()
        var mainID: String
        var defaultID: String

        // The value -1L means no active task. An ID of 42 gives mainID "42" with "TaskData", while
        // -1 gives the wbID with "UserData".
        when (activeTaskID) {
            -1L -> {
                mainID = tokenManager.wbID()
                defaultID = "UserData"
            }
            else -> {
                mainID = activeTaskID.toString()
                defaultID = "TaskData"
            }
        }

        return YandexDataLog(screenTag, mainID, defaultID)
    }

    override suspend fun sendGoogleAidInfo(logData: YandexDataLog, msg: String) {
        // The advertising-ID lookup runs on Dispatchers.IO because getAdvertisingIdInfo does
        // blocking work, and any exception it throws reaches the caller.
        withContext(Dispatchers.IO) {
            val googleAid = AdvertisingIdClient.getAdvertisingIdInfo(application).id
            val mergedMsg = "$msg googleAid = $googleAid"
            YandexMetrica.reportEvent(
                logData.param,
                logData.getSingleLog(timeManager.getLocalTime(), mergedMsg).toString()
            )
        }
    }
}
