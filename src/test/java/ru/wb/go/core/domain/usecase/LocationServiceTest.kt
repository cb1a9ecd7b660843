/*
 * Exercises LocationService the way the app starts it. sendPosition signs a seeded courier in,
 * answers the dialog with ОК and grants the asked permission. It then takes the start intent the
 * app queued, gives the device a GPS fix of 55.75, 37.61 and runs the service by hand. The backend
 * account's coordinates field shows whether the fix was sent, as "lat:lon". Without a task it
 * stays absent, and DeviceManager keeps the fix instead.
 */
package ru.wb.go.core.domain.usecase

import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.core.domain.utils.managers.DeviceManager

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app = AppDriver()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = app.stop()

    /** Signs [phone] in, allows location when asked, gives the device a fix and runs the service the app started ([starts] times); the position the backend got. */
    private fun sendPosition(phone: String, starts: Int = 1): String? {
        app.launch().signIn(phone)
        app.press("ОК")
        app.allowPermissions()
        // Skips other started services until LocationService's intent; first throws once the queue
        // runs out if the app never started it.
        val start = generateSequence { shadowOf(context).nextStartedService }.first { it.component?.className == LocationService::class.java.name }
        assertEquals(ACTION_START, start.action)
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.61 })
        // Start ids count from 1; with starts = 2 the same service instance gets a second
        // startCommand before it is settled and destroyed.
        Robolectric.buildService(LocationService::class.java, start).create().apply { repeat(starts) { startCommand(0, it + 1) } }.also { app.settle(2000) }.destroy()
        return app.backend.state.account(phone)!!.j.get("coordinates")?.asString
    }

    @Test
    fun `the location service started by the app sends the device's position during a delivery`() =
        assertEquals("55.75:37.61", sendPosition("79000000003"))

    @Test
    fun `a second start of the location service keeps sending the position and does not crash the app`() {
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Crashes on any thread are collected instead of ending the run, and the previous handler
        // is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            assertEquals("55.75:37.61", sendPosition("79000000003", starts = 2))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    @Test
    fun `without a task the position is kept on the device and not sent`() {
        assertNull(sendPosition("79000000001"))
        assertEquals("55.75:37.61", KoinPlatformTools.defaultContext().get().get<DeviceManager>().lastLocation())
    }
}
