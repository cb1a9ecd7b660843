/*
 * Checks that a push delivered to MyFirebaseMessagingService is kept in the app's list, but
 * becomes a system notification only once POST_NOTIFICATIONS is granted. The test signs in through
 * AppDriver and feeds pushes as MESSAGING_EVENT intents. It counts notifications through
 * Robolectric's NotificationManager shadow, then opens the list through the shown notification's
 * content intent.
 */
package ru.wb.go.app

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = AppDriver()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun stop() = app.stop()

    private fun push(title: String, body: String) {
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title).putExtra("body", body)
        // Robolectric builds and starts the service directly; app.settle afterwards runs whatever
        // it posted to the main looper.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        app.settle()
    }

    @Test
    fun `a push is listed, and with the notification permission it is shown and opens the list`() {
        // Location is granted up front but notifications are not, so the first push must not
        // appear as a notification.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch().signIn("79000000001")
        push("Смена перенесена", "Выход в 10:00")
        assertEquals(0, notifications.size)

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("Новое задание", "Заберите **три** коробки")
        val shown = notifications.single()
        assertEquals("Новое задание", shown.extras.getString(Notification.EXTRA_TITLE))
        // The body's ** markers are expected to be stripped from the shown text.
        assertEquals("Заберите три коробки", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        app.controller.newIntent(shadowOf(shown.contentIntent).savedIntent)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Смена перенесена", "Новое задание", "Заберите три коробки")))
    }
}
