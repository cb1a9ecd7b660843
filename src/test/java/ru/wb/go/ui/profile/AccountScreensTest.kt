/*
 * Drives the app through Robolectric against the in-memory backend stub and checks the account
 * screens end to end: profile deletion, the support chat shown when no delivery is enabled, the
 * forced update screen, settings kept across a relaunch and pushed notifications. Each test edits
 * the stub's seeded state first, then calls start(), which launches the app, grants location and
 * signs in. The assertions then read both what the screen shows and what the stub recorded.
 * Cleanup runs after every test through stop().
 */
package ru.wb.go.ui.profile

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Bitmap
import com.google.gson.JsonArray
import java.io.ByteArrayOutputStream
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.app.MyFirebaseMessagingService
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.chat.chat.AttachmentView
import ru.wb.go.stubs.backend.*

/** Settings and profile, support chat, the delivery-not-available and app-update screens. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app = AppDriver()
    // A getter, so every use reads the account from the stub afresh; the !! fails the test if the
    // seed has no such phone.
    private val courier get() = app.backend.state.account("79000000001")!!

    @After
    fun stop() = app.stop()

    private fun start() {
        app.launch()
        // Robolectric's shadow application records both location permissions as granted before
        // sign-in, so the app's permission checks from then on pass.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.signIn("79000000001")
    }

    @Test
    fun `deleting the account from the profile needs consent and sends the request`() {
        start()
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap("settings_layout")
        app.tap("profile")
        assertTrue(app.texts().containsAll(listOf("Профиль", "Иванов Иван Иванович")))
        assertTrue("the signed-in phone shows", app.texts().any { it.endsWith("9000000001") })
        app.tap("killSelfBtn")
        assertTrue("Удалить аккаунт?" in app.texts())
        // The !! fails the test here if the dialog has no confirm button at all.
        assertFalse("sending waits for consent", app.find("confirm_button")!!.isEnabled)
        app.tap("agreeCheck")
        app.press("Отправить")
        // The stub's account-delete route flags the account with ACCOUNT_DELETION_BLOCK, so
        // finding it in ext proves the request reached the server.
        assertTrue("ACCOUNT_DELETION_BLOCK" in courier.ext.strs())
        app.find("agreeButton")!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode from their bytes, as on a device
    fun `with no delivery enabled the courier writes to support, with text and a photo`() {
        // An empty ext takes every enabled delivery away, which is what makes the app show
        // "Доставка недоступна" after sign-in.
        courier.j.add("ext", JsonArray())
        // Support's picture that the server no longer has.
        courier.j.a("chat").add(courier.j.a("chat").objs()[0].deepCopy().apply {
            // The stub numbers each new message as the highest message_id plus one, so whatever
            // the courier sends later comes after this one.
            this["message_id"] = 2; this["msg_text"] = ""; this["image_url"] = "http://127.0.0.1:${Backend.PORT}/files/404/lost.jpg"
        })
        start()
        assertTrue("Доставка недоступна" in app.texts())
        app.tap("supportBtn")
        // Polls up to 120 times, settling between checks, and stops settling as soon as the error
        // text appears.
        repeat(120) { if ("Ошибка загрузки" !in app.texts()) app.settle(500) }
        assertTrue(app.texts().toString(), "Ошибка загрузки" in app.texts())
        app.type("textInputLayout", "Где мой заказ?")
        app.tap("sendView")
        app.tap("attachmentView")
        app.press("Фото")
        // An 8×8 JPEG made in memory; under NATIVE graphics it decodes into a real bitmap, which
        // the preview check below relies on.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        app.pick("photo.jpg", "image/jpeg", jpeg.toByteArray())
        // drop(2) skips the seeded message and the injected one. The rest follow in sending order,
        // the text first and then the photo, since each route appends to the chat.
        val sent = courier.j.a("chat").objs().drop(2)
        assertEquals("Где мой заказ?", sent[0].s("msg_text"))
        // The stub builds the file URL as /files/id/name, so it ends with the picked file's name.
        assertTrue(sent[1].s("image_url")!!.endsWith("/photo.jpg"))
        assertTrue("Где мой заказ?" in app.texts())
        // The photo's own preview loads, with no error under it.
        fun previews(v: View): List<AttachmentView> = if (v is AttachmentView && v.isShown) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { previews(g.getChildAt(it)) } }.orEmpty()
        // Walks every window's view tree for shown AttachmentViews. singleOrNull gives null while
        // none, or more than one, holds a decoded bitmap.
        fun photo() = app.windows().flatMap(::previews).singleOrNull { it.findViewById<ImageView>(R.id.attachmentPreview).drawable is BitmapDrawable }
        repeat(120) { if (photo() == null) app.settle(500) }
        // The !! fails the test if no preview loaded during the polling.
        assertFalse(photo()!!.findViewById<View>(R.id.errorTextView).isShown)
        // The photo shown, the chat goes on showing what is written.
        app.type("textInputLayout", "Вот фото")
        app.tap("sendView")
        assertTrue(app.texts().toString(), "Вот фото" in app.texts())
    }

    @Test
    fun `a newer app version sends the courier to the update screen`() {
        // The stub refuses any app whose version, compared part by part as numbers, is lower. For
        // example, 1.2 against 99.1 gives 1 < 99 at the first part, so the reply is 403
        // NEED_UPDATE_APP.
        app.backend.state.db.o("version")["version"] = "99.1"
        start()
        assertTrue(app.texts().toString(), app.texts().any { "99.1" in it })
        app.tap("complete_delivery_button")
        // A second window means the store chooser opened as a dialog over the activity.
        assertTrue(app.texts().toString(), app.windows().size > 1)
        assertEquals(listOf("Выберите магазин приложений", "Google Play", "RuStore"), app.texts())
    }

    private fun openDrawer(item: String) {
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap(item)
    }

    @Test
    fun `settings switches are kept when the courier opens the app again`() {
        start()
        openDrawer("settings_layout")
        app.tap("flash_switch")
        app.tap("externalScannerSwitch")
        // Tears the activity down through Robolectric's lifecycle, so the switches can come back
        // only if they were stored outside the activity.
        app.controller.pause().stop().destroy()
        app.launch()
        openDrawer("settings_layout")
        val on = listOf("flash_switch", "externalScannerSwitch", "scannerAutoOff", "voice_switch").map { (app.find(it) as CompoundButton).isChecked }
        // The two switches that were not tapped must stay off.
        assertEquals(listOf(true, true, false, false), on)
    }

    @Test
    fun `pushed notifications are listed and marked read once shown for three seconds`() {
        start()
        listOf("Новое задание" to "Заберите коробки", "Смена перенесена" to "Выход в 10:00").forEach { (title, body) ->
            val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title).putExtra("body", body)
            // Builds the messaging service with the push intent and delivers the intent through
            // onStartCommand, as the system would.
            Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        }
        app.tap("nav_drawer_menu")
        app.pass()
        assertEquals("the drawer counts the unread ones", "2", (app.find("notification_amount") as TextView?)?.text?.toString())
        app.tap("notifications")
        assertTrue(app.texts().containsAll(listOf("Новое задание", "Заберите коробки", "Смена перенесена", "Выход в 10:00")))
        assertNotNull("unread ones are marked", app.find("notificationIndicator"))
        // Waits past the three seconds the notification list needs to count one as read.
        app.pass(3500)
        assertNull(app.find("notificationIndicator"))
        app.back()
        app.tap("nav_drawer_menu")
        app.pass()
        // With nothing unread, the drawer drops the counter view rather than showing zero.
        assertNull("none is left unread", app.find("notification_amount"))
    }
}
