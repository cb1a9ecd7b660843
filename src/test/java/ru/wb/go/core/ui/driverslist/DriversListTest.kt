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
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.*

@RunWith(RobolectricTestRunner::class)
class DriversListTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** Types [code] on the confirmation screen's keyboard (the typed digits show above it too). */
    private fun enter(code: String) {
        fun key(v: View, d: String): View? = if (v is TextView && v.text.toString() == d) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { key(g.getChildAt(it), d) } }
        code.forEach { key(app.find("view_keyboard")!!, it.toString())!!.performClick(); app.settle(100) }
        app.settle()
    }

    private fun shown() = app.texts().map { it.replace(Regex("[\\s\u00A0\u202F]+"), " ") }

    @Test
    fun `a park owner sees the drivers' tasks and money and adds a driver confirmed by SMS`() {
        app.launch()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.signIn("79000000006")
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap("driver_layout")
        assertTrue(shown().containsAll(listOf("Водителей: 2", "Николаев Денис Олегович", "+7 (900) 000-00-11", "Фёдоров Илья Петрович")))

        app.press("Николаев Денис Олегович")
        assertTrue(shown().containsAll(listOf("#3 901 (Подольск — Тверская) • Коробки", "3 500 ₽", "12 ед.")))
        app.press("Движение ДС")
        assertTrue(shown().containsAll(listOf("Задание 3901", "3 530 ₽")))
        app.back()

        app.tap("support_app")
        app.type("surname_layout", "Smith")
        app.type("name_layout", "Олег")
        app.type("patronymic_layout", "Петрович")
        app.type("phone_layout", "9000000031")
        app.type("series_layout", "4512")
        app.type("number_layout", "123456")
        assertTrue("Только русские буквы" in app.texts())
        app.tap("checkPhoneBtn")
        assertEquals("a Latin surname is refused", null, app.find("view_pin_code"))
        app.type("surname_layout", "Смирнов")
        app.tap("checkPhoneBtn")
        assertTrue("Код отправлен на номер +7 (900) 000-00-31" in app.texts())

        // A wrong code adds no driver; the code sent by SMS does.
        val code = app.smsCode("79000000031")
        enter("000000")
        assertTrue(app.texts().toString(), "Неверный код" in app.texts())
        app.press("ОК")
        assertEquals(null, app.backend.state.account("79000000031"))
        enter(code)
        assertEquals(100006L, app.backend.state.account("79000000031")!!.j.i("masterID"))
        assertTrue(shown().containsAll(listOf("Водителей: 3", "Смирнов Олег Петрович")))
    }
}
