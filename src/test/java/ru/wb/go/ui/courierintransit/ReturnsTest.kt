/*
 * Follows a return box from pickup at a locked office to hand-in at the task's warehouse. The
 * office part repeats the Wi-Fi door flow and scans the return sticker next to the last delivery
 * box. At the warehouse, completion is refused until the location changes; an unknown code is then
 * refused and the return is accepted. The backend's box, history and transaction records are
 * checked at the end.
 */
package ru.wb.go.ui.courierintransit

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.find
import ru.wb.go.stubs.backend.i
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class ReturnsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `the courier takes a return box at an office and hands it in at the task's warehouse, an unknown code refused`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000003")
        app.location(55.707, 37.586)
        app.tapMap("102")
        app.tap("openLockedButton")
        app.tap("actionBtn")
        app.pass(600)
        app.joinWifi()
        app.tap("actionBtn")
        app.tap("actionBtn")
        app.pass(1000)
        app.tap("loadBoxesBtn")
        app.liftSplash()
        // The return sticker is counted in the office's intake, 1 of 1, and a returns section
        // appears.
        app.scan("SR9003")
        app.texts().let { assertTrue("$it", it.containsAll(listOf("Возврат добавлен", "Возвраты", "Принято 1 из 1"))) }
        app.pass(3000)
        app.scan("5003002")
        app.press("Завершить выгрузку")
        app.pass(1000)
        app.texts().let { assertTrue("$it", it.containsAll(listOf("Выгружено 2 из 2", "Возвраты", "1"))) }
        // The backend stores the return under "R9003" without the sticker's "S", typed RTRN.
        val box = app.backend.state.account("79000000003")!!.j.o("task").o("box").a("boxes").find("id", "R9003")
        assertEquals("RTRN", box?.s("type"))
        app.tap("completeDeliveryButton")
        shows("Коледино", "Коледино, Троицкая ул., 20", "Сдать возвраты на склад")
        app.tap("completeReturnDeliveryButton")
        shows("Вы далеко от склада")
        app.press("Понятно")
        app.location(55.3522, 37.5281)
        app.tap("completeReturnDeliveryButton")
        app.liftSplash()
        shows("Принято 0 из 1", "Осталось выгрузить: 1")
        // Completion is disabled until the return box is scanned.
        assertFalse(app.find("completeButton")!!.isEnabled)
        app.scan("9999999")
        shows("Неизвестный QR-код", "Принято 0 из 1")
        app.pass(3000)
        app.scan("SR9003")
        shows("Коробка добавлена", "Принято 1 из 1")
        app.tap("completeButton")
        shows("Доставка завершена", "Возвраты сданы", "1 шт.", "30 ₽", "3 030 ₽")
        val task = app.backend.state.account("79000000003")!!.j.a("history")[0].asJsonObject
        assertEquals(1, task.i("boxReturn"))
        // costReturn 3000 pairs with the shown 30 ₽, and the last transaction's 303000 pairs with
        // the shown 3 030 ₽.
        assertEquals(3000, task.i("costReturn"))
        assertEquals(303000L, app.backend.state.account("79000000003")!!.j.a("transactions").last().asJsonObject.i("value"))
    }

    /**
     * Uses the same no-break-space normalisation as the other in-transit tests; the checks before
     * the warehouse part compare raw texts instead.
     */
    private fun shows(vararg texts: String) = app.texts().map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }
        .let { assertTrue("$it", it.containsAll(texts.toList())) }
}
