/*
 * Runs as a foreground service that polls a self-park repository until it gets a reserve, then
 * stops itself. Each start command puts the service in the foreground with a notification and, on
 * the first start only, schedules a shared TimerTask: first after 1 s, then every 5 s. Each tick
 * launches a coroutine that calls tryGetReserve; a true result cancels the task and calls
 * stopSelf. onDestroy cancels both the Timer and the coroutine scope.
 */
package ru.wb.go.utils.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.wb.go.R
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.ui.base.corutine.launchJob

class SelfParkReserveService: Service() {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val selfParkDataRepository by inject<SelfParkDataRepository>()

    companion object {
        private const val NOTIFICATION_ID = 1222
        private const val CHANNEL_ID = "SelfParkChannelId"

        private const val FIRST_CALL_DELAY = 1000L
        private const val POLLING_PERIOD = 5000L
    }

    /**
     * setup runs on every start so each start re-enters the foreground. isScheduled is needed
     * because scheduling the same TimerTask a second time throws IllegalStateException.
     * START_STICKY lets the system recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        setup()
        if (!isScheduled) {
            isScheduled = true
            coroutineScope.launch { timer.scheduleAtFixedRate(task, FIRST_CALL_DELAY, POLLING_PERIOD) }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Cancelling the timer drops pending ticks, and cancelling the scope stops any coroutine still
     * waiting on tryGetReserve.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        coroutineScope.cancel()
    }

    private val timer = Timer()
    private val task = Task()
    private var isScheduled = false

    // Polls for a reserve and stops the service once one is obtained
    inner class Task: TimerTask() {
        override fun run() {
            // Each tick starts its own coroutine in coroutineScope, so the Timer thread does not
            // wait for the repository call.
            coroutineScope.launchJob {
                if (selfParkDataRepository.tryGetReserve()) {
                    this@Task.cancel()
                    stopSelf()
                }
            }
        }
    }

    private fun setup() {
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            createNotification(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }
        )
    }

    private fun createNotification(): Notification {
        val manager = getSystemService(NotificationManager::class.java)
        // Notification channels exist only from Android O, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.wb_driver_reserve_notification_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = getString(R.string.wb_driver_reserve_notification_description)
            }
            manager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_wbgo)
            .setContentTitle(getString(R.string.wb_driver_reserve_notification_title))
            .setSubText(getString(R.string.wb_driver_reserve_notification_message))
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(false)
            .build()

        // This posts the same ID that startForeground then uses.
        manager.notify(NOTIFICATION_ID, notification)
        return notification
    }
}
