/*
 * One end-to-end test of unloading an MS order at its office. Courier 79000000021 signs in, is
 * placed at the office, starts unloading, and then scans box stickers. Codes are accepted only
 * with the S prefix: the bare box number is refused and the counter does not move. The complete
 * button stays disabled until every box is taken, and finishing adds the task to the account's
 * history.
 */
package ru.wb.go.ui.courierunloading

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.wb.go.AppDriver

@RunWith(RobolectricTestRunner::class)
class UnloadMsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun assertShown(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    @Test
    fun `an MS courier at the office unloads the order's boxes by sticker, an unknown code refused, and finishes`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000021")
        assertShown("№ 5 008", "Москва, ул. Тверская, 12", "Я на месте")
        app.location(55.7652, 37.605)
        app.press("Я на месте")
        app.press("Выгрузить")
        assertShown("ПВЗ Тверская", "5008001", "5008002", "Принято 0 из 2", "Осталось выгрузить: 2")
        app.liftSplash()
        app.scan("S5008001")
        assertShown("5008001", "Коробка добавлена", "Принято 1 из 2", "Осталось выгрузить: 1")
        assertFalse("boxes are left", app.find("complete_button")!!.isEnabled)
        app.scan("5008002")
        assertShown("Неизвестный QR-код", "Ошибка выгрузки", "Принято 1 из 2")
        app.scan("S5008002")
        assertShown("Принято 2 из 2")
        assertTrue(app.find("complete_button")!!.isEnabled)
        app.tap("complete_button")
        assertShown("Доставка завершена", "Доставлено", "2 шт.")
        val task = app.backend.state.accounts.getAsJsonObject("79000000021").getAsJsonArray("history").last().asJsonObject
        // The last history entry must be order 5008 with both of its boxes delivered.
        assertEquals(listOf(5008, 2), listOf(task.get("id").asInt, task.get("deliveredBoxes").asInt))
    }
}
