/*
 * Covers a park owner's drivers list against the stub backend. openDrivers signs in with a given
 * phone, country and code length and opens the list from the drawer. The tests check the drivers'
 * tasks and money movements, then add drivers on the Russian, Kazakh, Belarusian and universal
 * (Armenian) forms. enter types an SMS code on the on-screen keyboard, and fill types into the
 * universal form. Each new driver is checked in the stored account, including its link to the
 * owner.
 */
package ru.wb.go.core.ui.driverslist

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.*

@RunWith(RobolectricTestRunner::class)
class DriversListTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** Types [code] on the confirmation screen's keyboard (the typed digits show above it too). */
    private fun enter(code: String) {
        // Depth first, returns the first TextView whose text equals the digit. The labels above
        // the keyboard that echo typed digits are never reached, because the search starts inside
        // the keyboard.
        fun key(v: View, d: String): View? = if (v is TextView && v.text.toString() == d) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { key(g.getChildAt(it), d) } }
        // The key is looked up again for each digit, and the !! fails the test if no key shows
        // that digit.
        code.forEach { key(app.find("view_keyboard")!!, it.toString())!!.performClick(); app.settle(100) }
        app.settle()
    }

    private fun shown() = app.texts().map { it.replace(Regex("[\\s\u00A0\u202F]+"), " ") }

    /** From the park owner's start to the drivers list: drawer, "Водители". */
    private fun openDrivers(phone: String, country: String = "Россия", codeDigits: Int = 1) {
        app.launch()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.signIn(phone, country, codeDigits)
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap("driver_layout")
    }

    /** Types [value] a character at a time into the universal form's field labelled [hint] (the phone by its prefix), scrolled into view. */
    private fun fill(hint: String, value: String) {
        // Unlike the registration test, this search ignores visibility and starts at the form
        // itself.
        fun layouts(v: View): List<TextInputLayout> = if (v is TextInputLayout) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { layouts(g.getChildAt(it)) } }.orEmpty()
        val form = app.find("universalRegistrationForm") as RecyclerView
        // Six tries, each miss scrolling 300 px down, so a field found must lie within 1 500 px
        // below the current position. If all six miss, firstNotNullOf throws
        // NoSuchElementException.
        val field = (0..5).firstNotNullOf { layouts(form).firstOrNull { it.hint?.toString() == hint || it.prefixText?.toString() == hint }.also { if (it == null) { form.scrollBy(0, 300); app.settle(100) } } }
        // One character at a time, as the masks expect.
        field.editText!!.apply { requestFocus(); value.forEach { append(it.toString()) } }
        app.settle(100)
    }

    @Test
    fun `a park owner sees the drivers' tasks and money and adds a driver confirmed by SMS`() {
        openDrivers("79000000006")
        assertTrue(shown().containsAll(listOf("Водителей: 2", "Николаев Денис Олегович", "+7 (900) 000-00-11", "Фёдоров Илья Петрович")))

        app.press("Николаев Денис Олегович")
        assertTrue(shown().containsAll(listOf("#3 901 (Подольск — Тверская) • Коробки", "3 500 ₽", "12 ед.")))
        app.press("Движение ДС")
        assertTrue(shown().containsAll(listOf("Задание 3901", "3 530 ₽")))
        app.back()
        app.press("Фёдоров Илья Петрович")
        // The first argument prints every shown text when the check fails.
        assertTrue(app.texts().toString(), "У водителя нет заданий" in app.texts())
        app.press("Движение ДС")
        assertTrue(app.texts().toString(), "У водителя нет движения денежных средств" in app.texts())
        app.back()

        app.tap("support_app")
        app.type("surname_layout", "Smith")
        app.type("name_layout", "Олег")
        app.type("patronymic_layout", "Петрович")
        app.type("phone_layout", "9000000041")
        app.type("series_layout", "4512")
        app.type("number_layout", "123456")
        // A Latin surname is flagged as soon as it is typed.
        assertTrue("Только русские буквы" in app.texts())
        app.tap("checkPhoneBtn")
        assertEquals("a Latin surname is refused", null, app.find("view_pin_code"))
        app.type("surname_layout", "Смирнов")
        app.tap("checkPhoneBtn")
        assertTrue("Код отправлен на номер +7 (900) 000-00-41" in app.texts())

        // A wrong code adds no driver; the code sent by SMS does.
        val code = app.smsCode("79000000041")
        // Assumed not to be the code sent.
        enter("000000")
        assertTrue(app.texts().toString(), "Неверный код" in app.texts())
        app.press("ОК")
        assertEquals(null, app.backend.state.account("79000000041"))
        enter(code)
        // The new driver is linked to the owner's id.
        assertEquals(100006L, app.backend.state.account("79000000041")!!.j.i("masterID"))
        assertTrue(shown().containsAll(listOf("Водителей: 3", "Смирнов Олег Петрович")))
    }

    @Test
    fun `a driver from Kazakhstan needs a surname and is added with one document number, one from Belarus keeps all 12 digits`() {
        openDrivers("79000000006")
        app.tap("support_app")
        app.tap("selectCountryCode")
        assertTrue(app.texts().toString(), "Выберите страну" in app.texts())
        app.press("Казахстан")
        // The Kazakh form has one document field instead of series and number.
        assertNull("one document field instead of series and number", app.find("series_layout"))
        app.type("name_layout", "Ерлан")
        app.type("patronymic_layout", "Серикович")
        app.type("phone_layout", "7010000042")
        app.type("passport_layout", "N12345678")
        app.tap("checkPhoneBtn")
        // An empty surname stops the code from being sent.
        assertNull("no code is sent without a surname", app.find("view_pin_code"))
        app.type("surname_layout", "Ахметов")
        app.tap("checkPhoneBtn")
        assertTrue("Код отправлен на номер +7 (701) 000-00-42" in app.texts())
        enter(app.smsCode("77010000042"))
        val driver = app.backend.state.account("77010000042")!!.j
        assertEquals("Ахметов Ерлан Серикович", driver.s("name"))
        assertEquals(100006L, driver.i("masterID"))
        assertTrue("Водителей: 3" in shown())

        // A number from Belarus has 12 digits: each one shows.
        app.tap("support_app")
        app.tap("selectCountryCode")
        app.press("Белоруссия")
        listOf("surname_layout" to "Лукашевич", "name_layout" to "Игорь", "patronymic_layout" to "Петрович", "phone_layout" to "291234567",
            "passport_layout" to "MP1234567").forEach { (field, text) -> app.type(field, text) }
        app.tap("checkPhoneBtn")
        // The 12-digit number shows unmasked after +375.
        assertTrue(app.texts().toString(), "Код отправлен на номер +375 291234567" in app.texts())
        enter(app.smsCode("375291234567"))
        // First by name, the new driver is inserted above the rows shown.
        (app.find("drivers_list") as RecyclerView).scrollBy(0, -1000)
        app.settle(100)
        assertTrue(shown().toString(), shown().containsAll(listOf("Водителей: 4", "+375 291234567")))
    }

    @Test
    fun `an Armenian park owner adds a driver on the universal form with the code sent by SMS`() {
        // An Armenian owner, whose sign-in code has 3 digits.
        openDrivers("37491000006", "Армения", 3)
        assertTrue("У вас нет водителей" in app.texts())
        app.tap("support_app")
        app.tap("checkPhoneBtn")
        assertTrue("the first field left empty is named", "Заполните поле полностью" in app.texts())
        // The universal form knows its fields by hint, and the phone by the +374 prefix.
        listOf("+374 |" to "91000041", "Фамилия" to "Петросян", "Имя" to "Ашот", "Отчество" to "Гарегинович", "СНИЛС" to "1234567890",
            "Номер" to "AB1234567", "Срок действия" to "01012031").forEach { (hint, text) -> fill(hint, text) }
        app.tap("checkPhoneBtn")
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("Код отправлен на номер +374") })
        enter(app.smsCode("37491000041"))
        val driver = app.backend.state.account("37491000041")!!.j
        assertEquals("Петросян Ашот Гарегинович", driver.s("name"))
        // The owner's id differs from the Russian owner's 100006.
        assertEquals(100036L, driver.i("masterID"))
        assertTrue(app.texts().toString(), shown().containsAll(listOf("Водителей: 1", "Петросян Ашот Гарегинович")))
    }
}
