/*
 * Covers a courier's box delivery to offices. The flows are opening a Wi-Fi locked door, unloading
 * with an unknown code refused, the delivery summary and balance, reading a door code and checking
 * an office QR code away from the office, and an MS courier's arrival at a warehouse. Each test
 * signs in a stub account, sets the device location, acts through AppDriver, and checks shown
 * texts and the backend JSON.
 */
package ru.wb.go.ui.courierintransit

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.b
import ru.wb.go.stubs.backend.find
import ru.wb.go.stubs.backend.i
import ru.wb.go.stubs.backend.o

@RunWith(RobolectricTestRunner::class)
class CourierIntransitTest {
    private val app = AppDriver()

    @Before
    fun grant() = app.allowLocationAndCamera()

    @After
    fun stop() = app.stop()

    /** The texts are shown; money is formatted with no-break spaces. */
    private fun shows(vararg texts: String) = app.texts().map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }
        .let { shown -> assertTrue("$shown", shown.containsAll(texts.toList())) }

    @Test
    fun `at a Wi-Fi locked office the courier opens the door, unloads the last box (an unknown one refused) and completes the delivery`() {
        app.launch().signIn("79000000003")
        shows("№ 5 003", "Выгружено 1 из 2", "Москва, Ленинский пр-т, 32")
        // The location is set before the marker is tapped, so the card reads "Рядом, 0 м".
        app.location(55.707, 37.586)
        app.tapMap("102")
        shows("Рядом, 0 м")
        app.tap("openLockedButton")
        app.tap("actionBtn")
        app.pass(600)
        // The first action waits for Wi-Fi; the door opens only on the action after joining.
        app.joinWifi()
        shows("Подключено к Wi-Fi")
        app.tap("actionBtn")
        shows("Замок открыт")
        // The backend's record of office 102 shows its lock open.
        assertTrue(app.backend.state.db.a("offices").find("id", 102)!!.o("lock").b("isOpen"))
        app.tap("actionBtn")
        app.pass(1000)
        app.tap("loadBoxesBtn")
        app.liftSplash()
        app.scan("9999999")
        shows("Ошибка выгрузки", "Принято 0 из 1")
        // A pause follows the refused scan before the next code is scanned.
        app.pass(3000)
        app.scan("5003002")
        shows("Коробка добавлена", "Принято 1 из 1")
        app.press("Завершить выгрузку")
        // The last box makes the count 2 of 2, and the delivery can be completed.
        shows("Выгружено 2 из 2", "Завершить доставку")
        app.tap("completeDeliveryButton")
        shows("Доставка завершена", "2 шт.", "2 500 ₽", "500 ₽", "3 000 ₽")
        val account = app.backend.state.account("79000000003")!!.j
        assertEquals(2, account.a("history")[0].asJsonObject.i("deliveredBoxes"))
        assertEquals(600000, account.i("balance"))
    }

    @Test
    fun `away from an office the courier reads its door code and scans its QR code, another office's code is refused`() {
        app.launch().signIn("79000000003")
        app.location(55.0, 37.0)
        app.press("Москва, ул. Тверская, 12")
        app.pass(1000)
        // The distance is computed from the location set above.
        shows("ПВЗ загрузки, 93 км", "Сканировать QR-код ПВЗ")
        app.tap("openLockedButton")
        shows("5", "4", "3", "2", "1", "Введите код на панели замка, чтобы открыть дверь")
        app.tap("agreeButton")
        app.tap("scanQrPvzButton")
        app.scan("102")
        // Office 102 is not on this route, so its code is refused; tapping accessibly closes the
        // message before the right code is scanned.
        shows("Не тот ПВЗ", "Этот ПВЗ не из вашего маршрута")
        app.tap("accessibly")
        app.scan("101")
        shows("Москва, ул. Тверская, 12", "Принято 1 из 1", "Завершить выгрузку")
    }

    @Test
    fun `an MS courier far from the warehouse is refused, at it the arrival time counts up`() {
        app.launch().signIn("79000000021")
        app.location(55.0, 37.0)
        app.press("Я на месте")
        shows("Вы далеко от склада")
        app.press("Понятно")
        app.location(55.7652, 37.605)
        app.press("Я на месте")
        val arrived = app.find("msOrderUnloadArriveTimer") as android.widget.TextView
        val first = arrived.text.toString()
        app.settle(2000)
        // The timer text is zero-padded mm:ss, so comparing the strings orders the times: "00:01"
        // is less than "00:03" after two seconds.
        assertTrue(first, first.startsWith("00:0") && arrived.text.toString() > first)
        shows("Москва, ул. Тверская, 12", "Выгрузить")
    }
}
