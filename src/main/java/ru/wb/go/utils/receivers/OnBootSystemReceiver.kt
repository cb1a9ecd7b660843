/*
 * Handles system shutdown and boot broadcasts. On shutdown it first asks the synchronized time
 * repository to store its calculated time, then logs the action. For any non-null action it sends
 * one log through the metric manager with the action text and the time since boot from
 * TimeChangeBroadcastReceiver.getElapsedTime. Both dependencies come lazily from Koin.
 */
package ru.wb.go.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager

internal class OnBootSystemReceiver : BroadcastReceiver(), KoinComponent {

    private val yandexMetricManager: YandexMetricManager by inject()
    private val synchronizedTimeRepository: SynchronizedTimeRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            Intent.ACTION_SHUTDOWN -> synchronizedTimeRepository.syncCalculatedTimeBeforeShutDown()
            Intent.ACTION_BOOT_COMPLETED -> {
            }
        }
        // The log is sent for every non-null action, after the shutdown sync above has finished.
        action?.let {
            val logMessage = logMessage(it)
            yandexMetricManager.sendSingleLog(yandexMetricManager.getYandexDataLog(TAG), logMessage)
        }
    }

    /**
     * Every branch returns the action string unchanged.
     */
    private fun asHumanReadable(action: String): String {
        return when (action) {
            Intent.ACTION_BOOT_COMPLETED -> action
            Intent.ACTION_SHUTDOWN -> action
            else -> action
        }
    }

    private fun logMessage(action: String): String {
        // Uses the default minutes unit. For example, 90,000 ms since boot becomes 1 to MINUTES,
        // which prints "1 MINUTES".
        val elapsedTime = TimeChangeBroadcastReceiver.getElapsedTime()
        return """
            ${asHumanReadable(action)} elapsedTime = ${elapsedTime.first} ${elapsedTime.second} from boot system
        """.trimIndent()
    }

    companion object {
        private const val TAG = "OnBootSystemReceiver"
    }
}
