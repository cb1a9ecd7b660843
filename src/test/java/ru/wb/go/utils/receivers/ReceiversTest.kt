/*
 * Checks that the manifest routes boot, shutdown and clock-change broadcasts to the right
 * receivers, then that those broadcasts reset the synchronized clock's stored elapsed time after
 * sign-in.
 */
package ru.wb.go.utils.receivers

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import ru.wb.go.AppDriver
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = AppDriver()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = app.stop()

    /**
     * single() makes the test fail unless exactly one receiver is declared for the action.
     */
    private fun receiverOf(action: String) =
        context.packageManager.queryBroadcastReceivers(Intent(action), 0).single().activityInfo.name

    @Test
    fun `the manifest hands boot, shutdown and clock changes to the receivers, and a shutdown rolls the synced clock on`() {
        listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_SHUTDOWN).forEach { assertEquals(OnBootSystemReceiver::class.java.name, receiverOf(it)) }
        listOf(Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)
            .forEach { assertEquals(TimeChangeBroadcastReceiver::class.java.name, receiverOf(it)) }

        app.launch().signIn("79000000001")
        // Takes the repository from the Koin context the app started, so the test reads the same
        // state the receivers change.
        val time = KoinPlatformTools.defaultContext().get().get<SynchronizedTimeRepository>()
        // Sign-in must leave a nonzero elapsed time, otherwise the reset checked below would prove
        // nothing.
        assertNotEquals(0L, runBlocking { time.getLastElapsedTime() })
        context.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        app.settle()
        // Checks only that the two broadcasts together bring the value back to 0, not which of
        // them does it.
        assertEquals(0L, runBlocking { time.getLastElapsedTime() })
    }
}
