/*
 * Covers the hyperlocal delivery flow of a signed-in courier: the shift and its schedule, an order
 * offered only inside the zone, taking goods by scanning, and handing them over with the client's
 * code. Location and camera are allowed before each test. Most checks compare the exact texts on
 * screen. The last test bypasses the UI and reads the scanner's shared flow and the delivery
 * interactor from the Koin context. It waits until the collector is subscribed before sending
 * scans, then checks the counters and the boxes stored locally.
 */
package ru.wb.go.feature.hyperlocaldelivery

import android.Manifest
import android.app.Application
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.wb.go.AppDriver
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingScanBoxData
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryInteractor
import ru.wb.go.stubs.backend.Call
import ru.wb.go.stubs.backend.setUp

@RunWith(RobolectricTestRunner::class)
class HyperLocalDeliveryTest {
    private val app = AppDriver()

    /**
     * Runs before each test, ahead of launch and sign-in.
     */
    @Before
    fun grant() = app.allowLocationAndCamera()

    @After
    fun stop() = app.stop()

    /**
     * Each failure message lists all the texts shown at the time.
     */
    private fun assertShown(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    @Test
    fun `home shows the shift and its breaks, an order is offered only in the zone, with its timer and comment`() {
        app.launch().signIn(COURIER)
        assertShown("Смена", "09:00 - 21:00", "Начать смену")
        app.tap("hyperLocalDeliveryScheduleBtn")
        assertShown("Расписание", "Перерыв", "12:00 - 14:00")
        // Closes the schedule dialog so the shift button can be reached.
        ShadowDialog.getLatestDialog().dismiss()
        // A point outside the zone: the shift does not start and a notice shows.
        app.location(55.75, 37.62)
        app.tap("shiftBtn")
        assertShown("Вы вне зоны", "Понятно")
        app.press("Понятно", 300)
        app.location(55.98, 36.2)
        app.tap("shiftBtn")
        app.settle(2500)
        // The order's timer starts at 04:59 and, two seconds later, reads 04:57.
        assertShown("Новый заказ рядом", "Взять заказ · 04:59")
        app.pass(2000)
        assertShown("Взять заказ · 04:57")
        app.tap("takeOrderBtn")
        assertShown("323 234", "Магазин строительных материалов", "Санкт-Петербург, пр-кт. Невский д, 108, кор. 1, кв. 44", "Забрать товар")
        app.tap("comment")
        // Exactly these two texts show, so the comment is alone on screen.
        assertEquals(listOf("Комментарий", "Заезд через арку, и сразу слева будет первый подъезд"), app.texts())
    }

    @Test
    fun `goods are taken at the store by scanning, an unknown code refused, and handed to the client by the client's code`() {
        app.launch().signIn(COURIER)
        app.location(55.98, 36.2)
        app.tap("shiftBtn")
        app.settle(2500)
        app.tap("takeOrderBtn")
        app.tap("takeGoodsButton")
        assertEquals(listOf("Заказ 333 777", "улица Пушкина, дом Колотушкина, 12Б", "Вкусвилл", "3234", "Сканировать"), app.texts())
        app.tap("scanGoodsBtn")
        // The splash must be lifted before scanning.
        app.liftSplash()
        assertNull(app.find("holdSplash"))
        app.scan("4607001234567")
        // An unknown code leaves the count at 0 of 0.
        assertShown("Неизвестный QR-код", "Ошибка выгрузки", "Принято 0 из 0")
        app.pass(31_000)
        // After 31 s without a scan the splash covers the scanner again.
        assertNotNull("an idle scanner is locked again", app.find("holdSplash"))
        app.tap("finishScanBtn")
        assertShown("Санкт-Петербург, ул. Примерная д, 1, кор. 1, кв. 1", "Я на месте")

        app.tap("takeGoodsButton")
        assertShown("Статус клиента", "Какой-то длинный адрес точки, который разошелся на две строки", "09:59")
        app.tap("clientStatusSellCancelGroup")
        // Tapping a group checks its button and clears the other one.
        assertEquals(listOf(false, true), listOf("clientStatusSellBtn", "clientStatusSellCancelBtn").map { (app.find(it) as RadioButton).isChecked })
        app.tap("clientStatusSellGroup")
        assertEquals(listOf(true, false), listOf("clientStatusSellBtn", "clientStatusSellCancelBtn").map { (app.find(it) as RadioButton).isChecked })
        app.tap("clientStatusCodeBtn")
        // A short code and a wrong code both leave the input open; only 3333 finishes the
        // delivery.
        app.type("clientStatusCodeInput", "333")
        assertShown("Код клиента")
        app.type("clientStatusCodeInput", "1234")
        assertShown("Код клиента")
        assertTrue("a wrong code finishes nothing: ${app.texts()}", "Товары доставлены" !in app.texts())
        app.type("clientStatusCodeInput", "3333")
        assertShown("Товары доставлены", "Заказов: 1", "Товаров: 3")
        app.tap("clientFinishDeliveryButton")
        assertShown("Начать смену")
    }

    @Test
    fun `home without a current trip shows the refusal`() {
        // The account's hyperlocal data is removed before launch, so home has no current trip.
        app.backend.state.account(COURIER)!!.j.remove("hyperlocal")
        app.launch().signIn(COURIER)
        assertShown("Нет текущего задания")
        assertNull(app.find("shiftBtn"))
    }

    @Test
    fun `a box of the courier's order is taken once and an unknown code is refused`() {
        val st = app.backend.state
        // A request object built with empty headers and body, only to run setUp as this account:
        // it reserves 5004 with two boxes to load.
        Call(emptyMap(), emptyMap(), ByteArray(0), st).apply {
            acting = st.account("79000000001")
            setUp(JsonParser.parseString("""{"reserve":5004,"load":["5004001","5004002"]}""").asJsonObject)
        }
        app.launch().signIn("79000000001")
        val koin = KoinPlatformTools.defaultContext().get()
        val scanner = koin.get<ScannerRepository>()
        // Synchronized, because the collector adds from an IO thread while the test thread reads.
        val seen = Collections.synchronizedList(mutableListOf<CourierUnloadingProcessData>())
        val scope = CoroutineScope(Dispatchers.IO)
        // The scanner's actions reach only those listening: scans are sent once the collector listens.
        val actions = scanner.javaClass.getDeclaredField("actions").apply { isAccessible = true }.get(scanner) as MutableSharedFlow<*>
        // The count before collecting, so a rise shows the collector has subscribed.
        val listening = actions.subscriptionCount.value
        scope.launch { koin.get<HyperLocalDeliveryInteractor>().observeScanProcess(0).collect { seen += it } }
        // Waits up to 3000 × 20 ms, about one minute, for the subscription.
        repeat(3000) { if (actions.subscriptionCount.value == listening) Thread.sleep(20) }
        // Remembers the size, sends the code and waits up to 60 s for a new item. On a timeout it
        // returns the previous last item, or throws if none came.
        fun scan(code: String): CourierUnloadingProcessData {
            val before = seen.size
            scanner.scannerAction(ScannerAction.ScanResult(code))
            val until = System.currentTimeMillis() + 60_000
            while (seen.size == before && System.currentTimeMillis() < until) Thread.sleep(20)
            return seen.last()
        }
        val first = scan("S5004001")
        assertEquals(CourierUnloadingScanBoxData.UnloadingCompleted("5004001"), first.scanBoxData)
        // One box of the order's two is taken.
        assertEquals(1 to 2, first.unloadingCounter to first.fromCounter)
        assertEquals("once taken, the box is not counted again", 1, scan("S5004001").unloadingCounter)
        val unknown = scan("S0000001")
        assertEquals(CourierUnloadingScanBoxData.UnknownQr("S0000001"), unknown.scanBoxData)
        assertEquals(1, unknown.unloadingCounter)
        // Stops collecting before reading the stored boxes.
        scope.cancel()
        // Only boxes with a delivery time count as taken. Each is stored under its full sticker
        // with the S prefix.
        val taken = runBlocking { koin.get<CourierLocalRepository>().readMsLoadedBoxes(false) }.filter { !it.deliveredAt.isNullOrEmpty() }
        assertEquals(listOf("S5004001"), taken.map { it.sticker })
    }

    private companion object {
        const val COURIER = "79000000005"
    }
}
