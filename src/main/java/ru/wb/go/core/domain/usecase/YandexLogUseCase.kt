/*
 * Forwards log lines, events and errors to YandexMetricManager, each call first fetching a
 * data-log object for the given screen tag. The timestamped variants read the synchronized real
 * time inside a background coroutine and add its formatted form before sending, so they return
 * before the send happens. The other variants send directly on the caller's thread.
 */
package ru.wb.go.core.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.models.apptime.yandexMetricRepresentation
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager

class YandexLogUseCase(
    private val yandexMetricManager: YandexMetricManager,
    private val timeManager: TimeManager,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
) : YandexLogUseCaseDelegate {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or later launches;
     * nothing in this class cancels it, so it lives as long as this object.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /** Отправляет список пар (ключ,значение) вместе с реальным временем **/
    override fun sendYaLog(screenTag: String, data: List<Pair<String, Any?>>) {
        // The data log is fetched on the caller's thread before the coroutine starts; only the
        // time lookup and the send run inside it.
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        scope.launch {
            val realTime = synchronizedTimeRepository.getRealTime()
                .yandexMetricRepresentation(timeManager)
            // The time goes in as a key with a null value, the same shape sendYaListLog uses; for
            // example [("a", 1)] becomes [("a", 1), (time, null)].
            yandexDataLog.addParam(data + (realTime to null))
            yandexMetricManager.sendLog(yandexDataLog)
        }
    }

    override fun sendYaEvent(event: String) {
        yandexMetricManager.sendEvent(event)
    }

    override fun sendYaSingleLog(screenTag: String, msg: String) {
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        scope.launch {
            val realTime = synchronizedTimeRepository.getRealTime()
                .yandexMetricRepresentation(timeManager)
            // The formatted time is joined to the message after one space.
            yandexMetricManager.sendSingleLog(yandexDataLog, "$msg $realTime")
        }
    }

    override fun sendYaListLog(screenTag: String, data: String) {
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        // Unlike sendYaLog, no real time is added and the send is not moved to a coroutine.
        yandexDataLog.addParam(listOf(data to null))
        yandexMetricManager.sendLog(yandexDataLog)
    }

    override fun sendYaErrorLog(screenTag: String, e: Exception, extraInformation: String?) {
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        yandexMetricManager.sendErrorLog(yandexDataLog, e, extraInformation)
    }

    override fun sendYaErrorLog(screenTag: String, t: Throwable) {
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        yandexMetricManager.sendErrorLog(yandexDataLog, t)
    }

    /**
     * Suspending, so the send runs in the caller's coroutine instead of this class's scope.
     */
    override suspend fun sendGoogleAid(screenTag: String, msg: String) {
        val yandexDataLog = yandexMetricManager.getYandexDataLog(screenTag)
        yandexMetricManager.sendGoogleAidInfo(yandexDataLog, msg)
    }
}
