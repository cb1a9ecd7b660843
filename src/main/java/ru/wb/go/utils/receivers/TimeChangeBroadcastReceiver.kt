/*
 * Listens for time, date and timezone change broadcasts and ignores all other actions. For each
 * matching action it builds one log line and sends it through the metric manager. The line holds a
 * readable description of the change, the repository's real time formatted for metrics, and the
 * time since boot. The companion's getElapsedTime is also used by OnBootSystemReceiver.
 */
package ru.wb.go.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.wb.go.core.domain.models.apptime.yandexMetricRepresentation
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager

internal class TimeChangeBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val yandexMetricManager: YandexMetricManager by inject()
    private val timeManager: TimeManager by inject()
    private val synchronizedTimeRepository: SynchronizedTimeRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            -> {
                // The !! cannot fail here, because the action matched one of the three non-null
                // constants above.
                val logMessage = logMessage(intent.action!!)
                yandexMetricManager.sendSingleLog(
                    logData = yandexMetricManager.getYandexDataLog(screenTag = TAG),
                    msg = logMessage,
                )
            }
        }
    }

    private fun logMessage(action: String): String {
        // Blocks the thread running onReceive until the suspending getRealTime returns, since
        // logMessage itself is not suspending.
        val realTime = runBlocking {
            synchronizedTimeRepository.getRealTime().yandexMetricRepresentation(timeManager)
        }
        val elapsedTime = getElapsedTime()
        return """
            ${action.asHumanReadable()} $realTime; elapsedTime = ${elapsedTime.first} ${elapsedTime.second} from boot system
        """.trimIndent()
    }

    private fun String.asHumanReadable(): String {
        return when (this) {
            Intent.ACTION_TIME_CHANGED -> "User has changed time"
            Intent.ACTION_DATE_CHANGED -> "User has changed date"
            // Reads the default timezone when the message is built, not from the intent's extras.
            Intent.ACTION_TIMEZONE_CHANGED ->
                "User has changed timezone to ${TimeZone.getDefault().id}"
            else -> this
        }
    }

    companion object {

        private const val TAG = "TimeChangeBroadcastReceiver"

        /**
         * Converts SystemClock.elapsedRealtime(), which is milliseconds since boot including deep
         * sleep, into timeUnit. TimeUnit.convert truncates, so 125,000 ms in MINUTES gives 2 to
         * MINUTES. Returning the unit lets callers print the value with its unit name.
         */
        fun getElapsedTime(
            timeUnit: TimeUnit = TimeUnit.MINUTES,
        ): Pair<Long, TimeUnit> {
            return timeUnit.convert(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS) to timeUnit
        }
    }
}
