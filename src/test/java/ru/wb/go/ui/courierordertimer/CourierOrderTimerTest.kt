/*
 * Tests of the reserve timer screen against the stub backend. One test reserves MS order 5004 for
 * a courier before launch and cancels it from the timer. The other backdates a reserved task so
 * the reserve runs out while the test waits. Both end on the box list, with no task left for the
 * courier and the order back among the free orders.
 */
package ru.wb.go.ui.courierordertimer

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.Call
import ru.wb.go.stubs.backend.find
import ru.wb.go.stubs.backend.json
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.set
import ru.wb.go.stubs.backend.setUp

@RunWith(RobolectricTestRunner::class)
class CourierOrderTimerTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun task(phone: String) = app.backend.state.account(phone)!!.j.getAsJsonObject("task")
    /**
     * An order counts as free while an entry with its id is found in the backend's orders.
     */
    private fun isFree(order: Int) = app.backend.state.db.a("orders").find("id", order) != null

    private fun start(phone: String) {
        app.allowLocationAndCamera()
        app.launch().signIn(phone)
    }

    @Test
    fun `a reserved MS order opens the order timer, which counts down until the courier cancels the order`() {
        // Builds a Call on the backend state with empty maps and an empty body, acting as courier
        // 79000000001, and hands it a reserve of order 5004 through setUp, so the task exists
        // before the app launches.
        Call(emptyMap(), emptyMap(), ByteArray(0), app.backend.state).apply { acting = st.account("79000000001"); setUp(json("reserve" to 5004)) }
        start("79000000001")
        val texts = app.texts()
        // A 59:ss reading means the countdown is running and within its first minute.
        assertTrue(texts.toString(), "Бронь. Заказ 5004" in texts && texts.any { it.matches(Regex("59:[0-5]\\d")) })
        assertFalse("a box order's arrival screen", "Я на складе" in texts)
        app.tap("refuseOrder")
        app.press("Отказаться")
        app.press("Нет")
        assertTrue(app.texts().toString(), "Коробки" in app.texts())
        assertNull(task("79000000001"))
        assertTrue(isFree(5004))
    }

    @Test
    fun `when the reserve runs out the courier is told and the order goes back to the free ones`() {
        // Taken 3600 − 35 seconds ago at UTC+3, which leaves about 35 s of an hour's reserve; the
        // time is formatted with its offset.
        val almostOut = OffsetDateTime.now(ZoneOffset.ofHours(3)).minusSeconds(3600 - 35)
        task("79000000002")["reservedAt"] = almostOut.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        start("79000000002")
        assertNotNull(task("79000000002"))
        // Up to 90 one-second steps of app time, stopping early once the release text appears,
        // which covers the 35 s left.
        repeat(90) { if ("Бронь снята" !in app.texts()) app.settle(1000) }
        assertTrue(app.texts().toString(), "Время брони истекло" in app.texts())
        app.press("Отменить бронь")
        app.press("Нет")
        assertTrue(app.texts().toString(), "Коробки" in app.texts())
        assertNull(task("79000000002"))
        assertTrue(isFree(5002))
    }
}
