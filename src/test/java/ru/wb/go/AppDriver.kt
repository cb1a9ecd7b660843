package ru.wb.go

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.wb.go.stubs.backend.Backend
import ru.wb.go.ui.app.AppActivity

/**
 * Drives the app as its host: starts the backend stand-in, launches AppActivity from the real
 * Application, lets the main looper and the network run, taps and types by view id name, reads the
 * shown texts and draws the screen. Shared by the tests and the start command (StartApp).
 */
class AppDriver {
    val backend: Backend = Backend.start()
    lateinit var controller: ActivityController<AppActivity>
    val activity: AppActivity get() = controller.get()

    fun launch(): AppDriver {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        settle()
        return this
    }

    /**
     * Signs in from the loader as a user of Russia by [phone] ("79000000001": the seeded accounts
     * of stubs/backend/seed.json): the number on the app's keyboard, then the SMS code read from
     * the backend's log, as the SMS would be read.
     */
    fun signIn(phone: String): AppDriver {
        tap("to_auth")
        press("Россия")
        phone.drop(1).forEach { press(it.toString()) }
        tap("checkPhoneBtn")
        smsCode(phone).forEach { press(it.toString()) }
        settle(3000)
        return this
    }

    fun smsCode(phone: String): String =
        File(System.getProperty("backend.sms.log", "target/backend-sms.log")).readLines().last { it.startsWith("SMS $phone: ") }.substringAfter(": ")

    /** Runs the main looper until nothing is left for it, giving background work time to post. */
    fun settle(millis: Long = 1500) {
        val until = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Root views of every window shown, the top one last. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    fun find(idName: String): View? {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no id named $idName" }
        return windows().asReversed().firstNotNullOfOrNull { root -> findShown(root, id) }
    }

    private fun findShown(view: View, id: Int): View? {
        if (view.id == id && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    fun tap(idName: String) {
        val view = find(idName) ?: error("no view $idName shown")
        view.performClick()
        settle()
    }

    /** Taps the shown view whose text is [text] (or the clickable view that holds it). */
    fun press(text: String) {
        val matches = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text?.toString()?.trim() == text) matches += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().lastOrNull()?.let(::walk)
        val target = matches.firstNotNullOfOrNull { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        } ?: error("nothing to tap shows \"$text\"")
        target.performClick()
        settle()
    }

    fun type(idName: String, text: String) {
        val view = find(idName) as? EditText ?: error("no text field $idName shown")
        view.requestFocus()
        view.setText(text)
        settle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** The shown texts of the top window, in layout order. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val t = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
                if (t.isNotBlank()) out += t.trim()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().lastOrNull()?.let(::walk)
        return out
    }

    fun screenshot(file: File): File {
        val root = windows().lastOrNull() ?: activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        backend.stop()
        stopKoin()
    }
}
