/*
 * Drives one stub courier account end to end through its large-goods shift. The flow covers
 * planning a free day, confirming the assigned shift with a car number, loading goods by sticker,
 * and selling, refunding and returning goods before finishing the order. Each test signs in
 * through AppDriver and acts on views by id or by shown text. It then checks both the texts on
 * screen and the account's JSON in the stub backend. Location and camera are granted before every
 * test, and the driver is stopped after each one.
 */
package ru.wb.go.feature.kbtshifts

import android.Manifest
import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.today

@RunWith(RobolectricTestRunner::class)
class KbtShiftsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver and its own
     * backend state.
     */
    private val app = AppDriver()
    /**
     * A getter, not a stored value, so each read fetches the account from the backend state as the
     * app has left it after the last tap.
     */
    private val courier get() = app.backend.state.accounts.getAsJsonObject(COURIER)
    /**
     * The task's kbt section is read anew on every access; it holds the boxes and refundKBT arrays
     * that the in-transit test checks.
     */
    private val kbt get() = courier.getAsJsonObject("task").getAsJsonObject("kbt")

    @Before
    fun grant() = app.allowLocationAndCamera()

    @After
    fun stop() = app.stop()

    /**
     * Checks each text on its own, so a failure names the missing text and lists every text on
     * screen.
     */
    private fun assertShown(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    /** The assigned shift confirmed with the car, then its task taken at office 2: the loading screen. */
    private fun toLoading() {
        app.launch().signIn(COURIER)
        app.tap("shiftBtn")
        // Typed in the spaced form that the shift test shows is accepted; the unspaced short form
        // is refused.
        app.type("carNumberLayout", "А 777 АА 77")
        app.tap("agreeButton")
        app.tapMap("2")
        app.tap("shiftBtn")
        app.liftSplash()
    }

    @Test
    fun `schedule shows the week's day states, a free day is reserved at a chosen warehouse and dropped again`() {
        app.launch().signIn(COURIER)
        app.press("Расписание")
        assertShown("Вы назначены на смену", "Коледино", "Смены распределены")
        // The day three days ahead is picked by the day-of-month number shown on its cell.
        app.press(today().plusDays(3).dayOfMonth.toString())
        assertShown("Отметьте день, в который вы готовы работать")
        // The plan button stays disabled until the switch is on and a warehouse is chosen.
        assertFalse("nothing to plan yet", app.find("planButton")!!.isEnabled)
        app.tap("scheduleSwitch")
        app.tap("selectWarehouseCard")
        // Marker 1 is the warehouse whose id the backend records as officeID below.
        app.tapMap("1")
        app.tap("selectWarehouseScheduleButton")
        app.tap("planButton")
        assertShown("День запланирован")
        // The week is keyed by the date's string form, so the same today().plusDays(3) locates the
        // day the app planned.
        val day = courier.getAsJsonObject("week").getAsJsonObject(today().plusDays(3).toString())
        assertEquals("SELECTED_DAY", day.get("status").asString)
        assertEquals(1, day.get("officeID").asInt)
        app.press("Ок")
        // Turning the switch off and planning again sets the same day back to FREE_DAY.
        app.tap("scheduleSwitch")
        app.tap("planButton")
        assertEquals("FREE_DAY", courier.getAsJsonObject("week").getAsJsonObject(today().plusDays(3).toString()).get("status").asString)
    }

    @Test
    fun `the assigned shift is confirmed with the car number, a short number refused`() {
        app.launch().signIn(COURIER)
        assertShown("Вам назначена смена", "Подтвердите выход на смену до её начала")
        app.tap("shiftBtn")
        assertShown("Автомобиль на смену", "Iveco Daily", "К 321 МН 77")
        // Missing the region part, this number is refused with "Заполните поле", and the shift
        // stays ASSIGNED.
        app.type("carNumberLayout", "А777АА")
        app.tap("agreeButton")
        assertShown("Заполните поле")
        assertEquals("ASSIGNED", courier.getAsJsonObject("shift").get("status").asString)
        app.type("carNumberLayout", "А 777 АА 77")
        app.tap("agreeButton")
        assertShown("Смена подтверждена, приезжайте на склад")
        assertEquals("CONFIRMED", courier.getAsJsonObject("shift").get("status").asString)
        // The first car in the account now carries the confirmed number.
        assertTrue(courier.getAsJsonArray("cars")[0].asJsonObject.get("number").asString.contains("777"))
        app.tapMap("2")
        assertShown("Коледино", "1 кор.", "Коледино — смена КБТ", "Взять задание на складе")
    }

    @Test
    fun `loading takes the shift's goods by sticker, an unknown code is refused and boxes are refreshed`() {
        toLoading()
        assertShown("Отсканируйте коробку", "Загружено 0 из 1", "Москва, ул. Тверская, 10, кв. 5")
        // Taking the task at office 2 already moves the shift to ON_ROUTE.
        assertEquals("ON_ROUTE", courier.getAsJsonObject("shift").get("status").asString)
        app.scan("K7003")
        // The sticker "K7003" is shown as "7003", and the counter goes from 0 to 1 of 1.
        assertShown("7003", "Загрузите в машину", "Загружено 1 из 1")
        // An unknown code opens the box refresh sheet instead of an error.
        app.scan("12345")
        assertShown("Данные по новым коробкам отсутствуют")
        app.tap("confirmButton")
        // After the refresh the code is still unknown, so it is refused and the count stays at 1.
        assertShown("Неизвестная коробка", "QR-код не распознан", "Загружено 1 из 1")
        app.scan("K7003")
        // A second scan of a loaded box is refused as a duplicate and not counted twice.
        assertShown("Коробка уже загружена", "Загружено 1 из 1")
        app.tap("completeButton")
        assertShown("Все коробки загружены в машину")
        app.press("Продолжить")
        assertShown("№ 5 007", "Завершить заказ")
    }

    @Test
    fun `the box refresh sheet open on a rotation comes back and its button restarts the scanner`() {
        toLoading()
        app.scan("K7003")
        app.scan("12345")
        // Recreating the activity with the refresh sheet open must restore the sheet, or
        // confirmButton is not found.
        app.recreate()
        app.tap("confirmButton")
        // Getting the duplicate message proves the scanner restarted after the restored sheet was
        // confirmed.
        app.scan("K7003")
        assertShown("Коробка уже загружена", "Загружено 1 из 1")
    }

    @Test
    fun `in transit a client buys its goods by code, another's refunds are taken or refused, goods returned and the order finished`() {
        // The flag is set in the backend before launch; unlike the last test, this one finishes
        // the order without setting a location.
        app.backend.state.db.getAsJsonObject("version").addProperty("isKbtIgnoreCheckGeoWarehousesUnload", true)
        toLoading()
        app.scan("K7003")
        app.tap("completeButton")
        app.press("Продолжить")
        app.tapMap("8001")
        // Marker 8001 is the delivery client, with one box not yet handed over.
        assertShown("Москва, ул. Тверская, 10, кв. 5", "Доставка", "0 / 1", "Выбрать статус")
        app.tap("selectStatusBtn")
        app.press("Дозвонился")
        app.press("Подтвердить")
        assertShown("Дозвонился")
        app.tap("goToClientButton")
        app.press("Да")
        assertShown("Я на месте")
        app.tap("hereBtn")
        assertShown("Заказ 5 007", "Принято 0 из 1")
        app.liftSplash()
        app.scan("K7003")
        assertShown("Коробка добавлена", "Принято 1 из 1")
        app.press("Завершить")
        assertShown("Москва, ул. Тверская, 10, кв. 5", "Телефон клиента", "Продажа")
        app.tap("sellBox")
        // The wrong code "0000" is refused; "1111" is this client's code.
        app.type("inputCode", "0000")
        app.tap("kbtSellAgreeButton")
        assertShown("Неверный код")
        app.type("inputCode", "1111")
        app.tap("kbtSellAgreeButton")
        // The counters are read in the order lost, rejected, sold: one unit sold and nothing lost
        // or rejected.
        assertEquals(listOf("0 ед", "0 ед", "1 ед"), listOf("lostCount", "rejectCount", "soldCount").map { (app.find(it) as TextView).text.toString() })
        app.tap("confirm_button")
        assertShown("№ 5 007", "Завершить заказ")
        // The backend marks the first box as sold.
        assertEquals("sold", kbt.getAsJsonArray("boxes")[0].asJsonObject.get("boxStatus").asString)
        app.tapMap("500002")
        // Marker 500002 is a refund client with two goods to take back.
        assertShown("Москва, Ленинский пр-т, 30, кв. 12", "Возврат", "0 / 2")
        app.tap("goToClientButton")
        app.press("Да")
        app.tap("hereBtn")
        assertShown("Кузнецов Олег", "Стиральная машина", "Микроволновая печь", "Возврат из-за брака")
        app.press("Стиральная машина")
        app.tap("confirmRefundButton")
        assertShown("Вы забрали товар у клиента?")
        // Held for 5200 ms, the duration every hold-to-confirm step in these tests uses.
        app.hold("checkboxYesButton", 5200)
        assertShown("Товар принят", "Заберите товар")
        app.press("Микроволновая печь")
        assertShown("Трещина на корпусе")
        // The second refund is rejected rather than confirmed, so the two refunds end in different
        // states.
        app.tap("rejectRefundButton")
        app.hold("checkboxYesButton", 5200)
        val refunds = kbt.getAsJsonArray("refundKBT").associate { it.asJsonObject.get("id").asString to it.asJsonObject.get("refundStatus").asString }
        // The taken refund is stored as "loaded" and the rejected one as "reject".
        assertEquals(mapOf("R7201" to "loaded", "R7202" to "reject"), refunds)
        app.tapMap("2")
        app.tap("goToUnload")
        // Both refunded goods are listed to be returned at the warehouse.
        assertShown("Вернуть все товары (2)", "2345 6789", "3456 7890")
        app.tap("completeButton")
        app.tap("completeOrderButton")
        assertShown("Поздравляем!", "Доставлено коробок", "1 шт.", "Возвращено коробок", "2 шт.")
        app.tap("completeDeliveryButton")
        assertShown("Расписание")
        // The newest history entry records the one delivered box.
        assertEquals(1, courier.getAsJsonArray("history").last().asJsonObject.get("deliveredBoxes").asInt)
    }

    @Test
    fun `at the warehouse with the geo check on, the order is finished`() {
        toLoading()
        app.scan("K7003")
        app.tap("completeButton")
        app.press("Продолжить")
        // Both clients are marked unreached, so nothing is sold and the goods go back.
        listOf("8001", "500002").forEach {
            app.tapMap(it)
            app.tap("selectStatusBtn")
            app.press("Не дозвонился")
            app.press("Подтвердить")
        }
        app.tapMap("2")
        app.tap("goToUnload")
        app.tap("completeButton")
        // The location is set just before completing, with the geo check left on.
        app.location(55.3522, 37.5281)
        app.tap("completeOrderButton")
        assertShown("Поздравляем!")
    }

    private companion object {
        /**
         * The stub account key, used to sign in and to read this courier's state.
         */
        const val COURIER = "79000000004"
    }
}
