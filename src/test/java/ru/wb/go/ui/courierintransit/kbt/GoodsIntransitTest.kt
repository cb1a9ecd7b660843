/*
 * Covers a large-goods route for one stub account. The flows are client call statuses, a reject
 * with reason and code, a sale by sticker and code, refunds taken with a hold-to-confirm button,
 * returning unreached clients' goods at the warehouse, and sheets and dialogs coming back after
 * recreation. Every test starts signed in from @Before. callStatus and arrive chain the map
 * marker, status sheet and trip confirmation, so two calls reach a client's screen. courier and
 * kbt reread the backend JSON on every access, so checks see what the app last wrote.
 */
package ru.wb.go.ui.courierintransit.kbt

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import ru.wb.go.AppDriver
import ru.wb.go.R

@RunWith(RobolectricTestRunner::class)
class GoodsIntransitTest {
    private val app = AppDriver()
    private val courier get() = app.backend.state.accounts.getAsJsonObject("79000000022")
    private val kbt get() = courier.getAsJsonObject("task").getAsJsonObject("kbt")

    @Before
    fun start() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000022")
    }

    @After
    fun stop() = app.stop()

    private fun assertShown(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    /** The client of the map marker [objectID] gets the call status [status]. */
    private fun callStatus(objectID: String, status: String) {
        app.tapMap(objectID)
        app.tap("selectStatusBtn")
        app.press(status, 300)
        app.press("Подтвердить")
    }

    /** The courier confirms the trip to the selected client and arrives there. */
    private fun arrive() {
        app.tap("goToClientButton")
        app.press("Да")
        app.tap("hereBtn")
    }

    @Test
    fun `a client is called automatically, a reject needs its reason and the client's code`() {
        app.tapMap("8001")
        // The client's card shows 0 of 1 handed over, and the route 0 of 3 clients done.
        assertShown("Москва, ул. Тверская, 10, кв. 5", "0 / 1", "0 / 3")
        app.tap("callBtn")
        assertShown("Автообзвон", "Не дозвонился", "Отказ", "Перенос", "Дозвонился")
        // Starting the call sets the first box's client to AUTO_CALL in the backend.
        assertEquals("AUTO_CALL", kbt.getAsJsonArray("boxes")[0].asJsonObject.getAsJsonObject("user").get("callStatus").asString)
        app.press("Отказ", 300)
        app.press("Подтвердить")
        assertShown("Выберите причину отказа")
        // A reject needs its reason before the code: "0000" is refused and "1111" is accepted.
        app.choose("autoCompleteReject", "Брак")
        app.type("code", "0000")
        app.press("Подтвердить")
        assertShown("Неверный код")
        app.type("code", "1111")
        app.press("Подтвердить")
        assertShown("Отказ: Брак", "1 / 3")
        // Once a final status is set, the status button is gone.
        assertNull("a final status is not changed", app.find("selectStatusBtn"))
    }

    @Test
    fun `a reached client buys its goods by sticker and code, another client's sticker is refused`() {
        callStatus("8002", "Дозвонился")
        arrive()
        assertShown("7092", "Принято 0 из 1")
        app.liftSplash()
        app.scan("K7091")
        // K7091 belongs to another client's order, so it is refused and not counted.
        assertShown("Коробка из другого заказа", "Принято 0 из 1")
        app.scan("K7092")
        assertShown("Коробка добавлена", "Принято 1 из 1")
        app.press("Завершить")
        app.tap("sellBox")
        app.type("inputCode", "0000")
        app.tap("kbtSellAgreeButton")
        assertShown("Неверный код")
        // This client's code is "3333", not the first client's "1111".
        app.type("inputCode", "3333")
        app.tap("kbtSellAgreeButton")
        assertShown("Завершить продажу?", "Продано", "1 ед")
        app.tap("confirm_button")
        assertShown("№ 5 009", "1 / 3")
        // The second box, at index 1, belongs to this client and is now sold.
        assertEquals("sold", kbt.getAsJsonArray("boxes")[1].asJsonObject.get("boxStatus").asString)
    }

    @Test
    fun `the refund call status sheet and the hold-to-confirm dialog open on a rotation close and open again`() {
        app.tapMap("500003")
        app.tap("selectStatusBtn")
        // The recreate happens with the status sheet open; callStatus then opens it again from the
        // marker.
        app.recreate()
        callStatus("500003", "Дозвонился")
        arrive()
        app.press("Пылесос")
        app.tap("confirmRefundButton")
        app.recreate()
        // The dialog is opened again after the recreate before the hold.
        app.tap("confirmRefundButton")
        app.hold("checkboxYesButton", 5200)
        assertShown("№ 5 009", "1 / 3")
        // Both of this client's refunds end as loaded.
        assertEquals(listOf("loaded", "loaded"), kbt.getAsJsonArray("refundKBT").map { it.asJsonObject.get("refundStatus").asString })
    }

    @Test
    fun `a client's refunds are taken, unreached clients' goods returned at the warehouse and the order finished`() {
        callStatus("8001", "Не дозвонился")
        callStatus("8002", "Не дозвонился")
        callStatus("500003", "Дозвонился")
        arrive()
        // The fridge was already taken before this visit; only the vacuum cleaner is still to be
        // taken.
        assertShown("Орлова Мария", "Холодильник", "Товар принят", "Пылесос", "Заберите товар")
        app.press("Пылесос")
        app.tap("confirmRefundButton")
        app.hold("checkboxYesButton", 5200)
        assertEquals(listOf("loaded", "loaded"), kbt.getAsJsonArray("refundKBT").map { it.asJsonObject.get("refundStatus").asString })
        assertShown("3 / 3")
        app.tapMap("5009")
        app.press("К сканированию")
        // The first press is refused because the device is far from the warehouse.
        assertShown("Вы далеко от склада", "Подольск, ул. Складская, 1")
        app.press("Понятно")
        app.location(55.4312, 37.5446)
        app.press("К сканированию")
        // All four goods to return are listed, including the two unsold stickers.
        assertShown("Вернуть все товары (4)", "7091", "7092")
        app.tap("completeButton")
        assertShown("Поздравляем!", "Возвращено коробок", "2 шт.")
        // The finished order is recorded in history under the warehouse marker's id.
        assertEquals(5009, courier.getAsJsonArray("history").last().asJsonObject.get("id").asInt)
    }

    @Test
    fun `a sticker scanned after a visit to the support chat from the scanner is taken and beeped once`() {
        val sounds = mutableListOf<ShadowMediaPlayer>()
        // Every source gets default media info, so a player can be created for any sound; the
        // create listener collects each new player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, player -> sounds += player }
        callStatus("8002", "Дозвонился")
        arrive()
        app.tap("supportApp")
        // The support chat is opened from the scanner and left with back before scanning.
        app.back()
        assertShown("Принято 0 из 1")
        app.liftSplash()
        app.scan("K7092")
        assertShown("Коробка добавлена", "Принято 1 из 1")
        // Exactly one player is created, and it plays the first-box-accepted sound, so the scan
        // beeps once.
        assertEquals(listOf(R.raw.qr_box_first_accepted), sounds.map { it.sourceResId })
    }
}
