/*
 * Drives the registration screens end to end on a simulated device through a shared app driver,
 * and checks both what the screens show and what the stub backend stored. The helpers walk the
 * visible view tree for text-input layouts, scroll the form until a wanted field is laid out, and
 * type into it one character at a time. The tests then tap buttons, read the flagged errors and
 * look the account up by phone. The class-level qualifiers give a tall screen, and one test swaps
 * in a small one so the form's rows are bound again to other fields.
 */
package ru.wb.go.core.ui.auth.registration

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.wb.go.AppDriver

/** A tall screen, so the whole form is laid out at once, but for the test that scrolls it on a phone's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1800dp")
class RegistrationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh driver, which stop
     * releases afterwards.
     */
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Walks the tree depth first in child order, starting by default at the last window. Any
     * subtree that is not shown is skipped whole, so a layout under a hidden parent never counts.
     * A TextInputLayout is returned without searching inside it.
     */
    private fun layouts(view: View = app.windows().last()): List<TextInputLayout> = when {
        !view.isShown -> emptyList()
        view is TextInputLayout -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { layouts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Looked up by name on each call. The cast throws if the lookup gives null or a different view
     * type.
     */
    private fun form() = app.find("universalRegistrationForm") as RecyclerView

    /** Scrolls the form [dy] pixels at a time, down (> 0) or up, until it can go no further or [until] holds. */
    private fun scroll(dy: Int, until: () -> Boolean = { false }) {
        // until is checked first, so a condition that already holds scrolls nothing. A positive dy
        // tests the bottom edge and a negative one the top, so the loop also ends at an edge when
        // until never holds.
        while (!until() && form().canScrollVertically(dy)) {
            form().scrollBy(0, dy)
            app.settle(100)
        }
    }

    /** The field labelled [hint], scrolled into view; the phone field is known by its prefix "+7 |". */
    private fun field(hint: String): TextInputLayout {
        // The hint or the prefix may match, because the phone field has no hint of its own here.
        // The first match in tree order wins.
        fun shown() = layouts().firstOrNull { it.hint?.toString() == hint || it.prefixText?.toString() == hint }
        // Searching down and then up finds a field on either side of the current position, and the
        // upward pass is a no-op once the first pass has found it. For example, with the form at
        // its bottom, the first pass stops at once and the second climbs 300 px at a time.
        scroll(300) { shown() != null }
        scroll(-300) { shown() != null }
        return shown() ?: error("no field $hint")
    }

    private fun fill(vararg values: Pair<String, String>) = values.forEach { (hint, text) ->
        // Typed a character at a time, as the masks expect.
        (field(hint).editText as EditText).apply { requestFocus(); text.forEach { c -> getText().append(c) } }
        app.settle(100)
    }

    /**
     * Only shown layouts that carry an error count, in tree order, so the list says which fields
     * are flagged and in what order.
     */
    private fun errors() = layouts().mapNotNull { it.error?.toString() }

    /**
     * The !! fails the test when the backend holds no account for the phone; checks that expect
     * none call state.account directly.
     */
    private fun account(phone: String) = app.backend.state.account(phone)!!

    private fun openForm() {
        app.tap("to_reg")
        app.press("Россия")
        app.tap("registration")
    }

    /**
     * Typed in this order. The masks show 4513 as 45 13, 10032016 as 10.03.2016 and 500002 as
     * 500-002, while the backend keeps the series and the code unmasked.
     */
    private val person = arrayOf(
        "Фамилия" to "Кузнецов", "Имя" to "Олег", "ИНН" to "500100732263", "Серия" to "4513", "Номер" to "111222",
        "Дата выдачи" to "10032016", "Код подразделения" to "500002", "Кем выдан" to "ОВД Подольск",
    )

    /** On a phone's screen the form is scrolled: its rows are bound again to other fields. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun `the form names the first field left empty or wrong, then a new courier registers and waits for approval`() {
        app.launch()
        openForm()
        // Disabled on opening; the offer's checkbox is ticked before the button is tapped.
        assertFalse(app.find("checkPhoneBtn")!!.isEnabled)
        // Down to the offer's checkbox and back up before anything is typed.
        scroll(300)
        app.tap("checkBox")
        scroll(-300)
        app.tap("checkPhoneBtn")
        // With every field empty, exactly one error shows, because only the first empty field is
        // named.
        assertEquals(listOf("Заполните поле полностью"), errors())
        // A full phone number and a Latin surname make the surname the first wrong field, so the
        // error changes and no account is created.
        fill("+7 |" to "9000000030", "Фамилия" to "Smith")
        app.tap("checkPhoneBtn")
        assertEquals(listOf("Неверные данные"), errors())
        assertEquals(null, app.backend.state.account("79000000030"))

        // Cleared first, because fill appends and would otherwise type after the Latin text.
        field("Фамилия").editText!!.setText("")
        fill(*person)
        // The 10 digits typed after the +7 prefix read back as (900) 000-00-30.
        assertEquals(
            listOf("(900) 000-00-30", "45 13", "10.03.2016", "500-002"),
            listOf("+7 |", "Серия", "Дата выдачи", "Код подразделения").map { field(it).editText!!.text.toString() },
        )
        app.tap("checkPhoneBtn")
        assertTrue(app.texts().contains("Код отправлен по СМС на номер 79000000030"))
        // Each digit of the code the backend sent to this number is pressed by its key label.
        app.smsCode("79000000030").forEach { app.press(it.toString(), 100) }
        // Polls up to 120 times at 500 ms each, about one minute, and stops waiting once the text
        // shows.
        repeat(120) { if (!app.texts().contains("Данные на проверке")) app.settle(500) }
        assertTrue(app.texts().contains("Данные на проверке"))
        val a = account("79000000030")
        assertEquals(listOf("NEED_APPROVE_COURIER_DOCUMENTS"), a.resources.map { it.asString })
        // Surname and first name are joined by one space. "Кем выдан" is stored in capitals, as
        // the next check shows.
        assertEquals("Кузнецов Олег", a.j.get("name").asString)
        val docs = a.j.getAsJsonObject("docs")
        assertEquals(
            listOf("4513", "111222", "10.03.2016", "500002", "ОВД ПОДОЛЬСК"),
            listOf("passportSeries", "passportNumber", "passportDateOfIssue", "passportDepartmentCode", "passportIssuedBy").map { docs.get(it).asString },
        )
    }

    @Test
    fun `documents sent back are corrected on the form and wait for approval again`() {
        // This account opens straight onto the form with its earlier data filled in, and its phone
        // field cannot take focus.
        app.launch().signIn("79000000013")
        assertEquals("Волков", field("Фамилия").editText!!.text.toString())
        assertFalse(field("+7 |").editText!!.isFocusable)
        field("Номер").editText!!.setText("")
        fill("Номер" to "654321")
        app.tap("checkPhoneBtn")
        repeat(120) { if (!app.texts().contains("Данные на проверке")) app.settle(500) }
        assertTrue(app.texts().contains("Данные на проверке"))
        val a = account("79000000013")
        assertEquals(listOf("NEED_APPROVE_COURIER_DOCUMENTS"), a.resources.map { it.asString })
        assertEquals("654321", a.j.getAsJsonObject("docs").get("passportNumber").asString)
    }

    @Test
    fun `an applicant picks the type of employment, waits for approval, and is shown a refusal once denied`() {
        // The finishing button stays disabled until a type of employment is picked.
        app.launch().signIn("79000000008")
        assertFalse(app.find("complete_type")!!.isEnabled)
        app.tap("radio_self_employed")
        app.tap("complete_type")
        repeat(120) { if (!app.texts().contains("Данные на проверке")) app.settle(500) }
        assertTrue(app.texts().contains("Данные на проверке"))
        assertEquals("SE", account("79000000008").j.get("courierType").asString)
        // The first refresh still shows the wait. After the backend marks the account denied, the
        // second refresh shows the refusal.
        app.tap("update_status")
        assertTrue(app.texts().contains("Данные на проверке"))
        account("79000000008").setResources("ACCESS_DENIED")
        app.tap("update_status")
        assertTrue(app.texts().contains("Регистрация недоступна. Обратитесь в поддержку"))
    }

    /** The bank's page ends the sign-in by redirecting to [url]; the app then opens what it started. */
    private fun bankRedirects(url: String) {
        // Calls the web view's client as if the page had redirected to url. The client must start
        // an activity whose data string the driver then opens as a link, and the test fails if no
        // activity was started or it carries no data.
        val web = app.find("webView") as WebView
        // A main-frame GET redirect with no gesture and no headers.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        app.openLink(shadowOf(app.activity).nextStartedActivity.dataString!!)
        app.settle(3000)
    }

    /** To the bank buttons of the registration's first screen. */
    private fun openBanks() {
        app.tap("to_reg")
        app.press("Россия")
    }

    @Test
    fun `a Tinkoff sign-in is cancelled, an Alfa code the bank does not confirm signs nobody up, and one it confirms fills the form`() {
        app.launch()
        openBanks()
        // The bank's app counts as not installed, so its button is never added.
        assertTrue(app.texts().contains("Приложение Тинькофф не установлено"))
        assertEquals(null, app.find("tinkButton"))
        // A link returning with state=cancelled brings up a dialog; endsWith allows the text that
        // comes before the message.
        app.openLink("mobile://bank-auth.example/complete?state=cancelled")
        assertTrue(app.texts().any { it.endsWith("Операция отменена в приложении банка") })
        app.tap("baseDialogConfirmButton")

        openBanks()
        app.tap("alpha")
        // A code the backend does not know: an error dialog shows and no account is made for the
        // number.
        bankRedirects("deep://oauth-redirect.example?code=unknown")
        assertTrue(app.texts().contains("Банк не подтвердил данные"))
        assertEquals(null, app.backend.state.account("79000000020"))
        app.tap("baseDialogConfirmButton")

        openBanks()
        app.tap("alpha")
        // A code the backend confirms fills the form with the bank's data and creates the account
        // with its partner recorded.
        bankRedirects("deep://oauth-redirect.example?code=k7q2-1&state=1234124124124")
        assertEquals("Смирнов", field("Фамилия").editText!!.text.toString())
        assertEquals("500100732262", field("ИНН").editText!!.text.toString())
        assertEquals("alfa", account("79000000020").j.get("partner").asString)
    }
}
