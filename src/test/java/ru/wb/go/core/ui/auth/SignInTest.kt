package ru.wb.go.core.ui.auth

import android.view.View
import java.io.File
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.wb.go.AppDriver
import ru.wb.go.core.ui.auth.keyboard.UnderlinedPinView

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** From the loader: Russia, then [digits] of the number after its 7 on the app's keyboard, and send. */
    private fun askCode(digits: String) {
        app.tap("to_auth")
        app.press("Россия")
        digits.forEach { app.press(it.toString(), 100) }
        app.tap("checkPhoneBtn")
    }

    /**
     * Waits up to a minute (120 × 500 ms) for the code screen without failing; the following
     * assertions fail if it never appears.
     */
    private fun codeScreen() = repeat(120) { if (app.find("view_pin_code") == null) app.settle(500) }

    private fun typeCode(code: String) = code.forEach { app.press(it.toString(), 100) }

    private fun inCourierFlow() {
        repeat(120) { if (app.find("warehouseLayout") == null) app.settle(500) }
        assertTrue(app.find("warehouseLayout")!!.isShown)
    }

    private fun timer() = app.texts().firstOrNull { it.startsWith("Запросить код повторно через") }

    private fun smsLog(prefix: String) =
        File(System.getProperty("backend.sms.log", "target/backend-sms.log")).readLines().filter { it.startsWith(prefix) }

    private fun sent(phone: String) = smsLog("SMS $phone: ").size

    @Test
    fun `an unfinished number is not sent, asking again keeps the code, a wrong code is refused and the right one signs in`() {
        app.launch()
        // Eight digits after 7 make an incomplete number, so the code screen must not open; adding
        // "01" completes 79000000001.
        askCode("90000000")
        assertNull(app.find("view_pin_code"))
        "01".forEach { app.press(it.toString(), 100) }
        app.tap("checkPhoneBtn")
        codeScreen()
        assertTrue(app.texts().contains("Код отправлен по СМС на номер +7 (900) 000-00-01"))
        // With the default code lifetime the countdown starts below a minute, e.g. "… 0:59".
        assertTrue(timer()!!.matches(Regex(".* 0:5\\d")))
        val count = sent("79000000001")
        app.tap("back")
        app.tap("checkPhoneBtn")
        // Going back and sending the same number again must reuse the pending code, so the log
        // count stays the same.
        assertEquals(count, sent("79000000001"))

        val code = app.smsCode("79000000001")
        // Shifts each digit by one (9 wraps to 0), e.g. 4821 becomes 5932, so the typed code
        // differs from the sent one in every position.
        typeCode(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        assertTrue((app.find("view_pin_code") as UnderlinedPinView).isError)
        // A long press on erase clears the refused code.
        arrayListOf<View>().also { app.windows().last().findViewsWithText(it, "⌫", View.FIND_VIEWS_WITH_TEXT) }.single().performLongClick()
        typeCode(code)
        inCourierFlow()
        assertNull(app.find("toRegistration"))
    }

    @Test
    fun `once the timer runs out a new code can be asked for`() {
        app.launch()
        // A three-second code lifetime lets the timer expire within the wait loop; it is raised
        // back to 60 before asking again.
        app.backend.state.smsTtl = 3
        askCode("9000000001")
        codeScreen()
        val count = sent("79000000001")
        assertTrue(timer()!!.matches(Regex(".* 0:0[1-3]")))
        assertNull(app.find("repeat_sms"))
        repeat(120) { if (timer() != null) app.settle(500) }
        assertNull(timer())
        app.backend.state.smsTtl = 60
        app.tap("repeat_sms")
        assertEquals(count + 1, sent("79000000001"))
        assertTrue(timer()!!.matches(Regex(".* 0:5\\d")))
        typeCode(app.smsCode("79000000001"))
        inCourierFlow()
    }

    @Test
    fun `a number the server distrusts reads a picture before its code is sent`() {
        app.launch()
        val count = sent("79000000016")
        askCode("9000000016")
        assertEquals(count, sent("79000000016"))
        val picture = smsLog("CAPTCHA 79000000016: ").last().substringAfter(": ")
        // The picture's value plus one, kept to four digits (9999 gives 0000), so the answer is
        // wrong.
        app.type("codeCaptcha", ((picture.toInt() + 1) % 10000).toString().padStart(4, '0'))
        app.tap("confirmButton")
        assertEquals("Неверный код с картинки", (app.find("codeCaptchaLayout") as TextInputLayout).error)
        app.type("codeCaptcha", smsLog("CAPTCHA 79000000016: ").last().substringAfter(": "))
        app.tap("confirmButton")
        assertEquals(count + 1, sent("79000000016"))
        typeCode(app.smsCode("79000000016"))
        inCourierFlow()
    }

    @Test
    fun `the demo shows the warehouses without signing in and leads to registration`() {
        app.launch()
        app.tap("to_demo")
        app.press("Россия")
        repeat(120) { if (app.find("warehouseLayout") == null) app.settle(500) }
        assertTrue(app.find("warehouseLayout")!!.isShown)
        app.tap("toRegistration")
        assertTrue(app.find("chooseTitle")!!.isShown)
    }
}
