/*
 * Robolectric tests of loading an order at the warehouse through the UI, run against the stub
 * backend held by AppDriver. They assert both the texts shown and the task the backend holds
 * afterwards. Helpers lead a seeded courier to a loading screen: arriveAtWarehouse for a box
 * order, startKTask and preload for a K-task whose pre-loading QR code must carry the order's
 * checksum, and takeMsKTask for taking the MS K-task from the map. Each test then feeds codes
 * through app.scan or the EventBus and follows the status from reserved to started to intransit.
 */
package ru.wb.go.ui.courierloading

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.wb.go.AppDriver
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.b
import ru.wb.go.stubs.backend.i
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.s
import ru.wb.go.stubs.backend.strs

@RunWith(RobolectricTestRunner::class)
class CourierLoadingScanTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Checks each text on its own, so a failure names the missing one together with everything
     * shown.
     */
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    /**
     * Looks the courier up again on every call, so each assert sees the task as it stands after
     * the latest step.
     */
    private fun task(courier: String = K_COURIER) = app.backend.state.account(courier)!!.j.getAsJsonObject("task")

    /** Whether the scanner screen's "QR code not recognised" sheet [id] is open. */
    private fun refused(id: String) = BottomSheetBehavior.from(app.find(id)!!).state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * The K-task courier picks how the order is loaded on the K-Box screen, shows the order's QR
     * code and scans the warehouse's pre-loading QR code: first one of another checksum, refused.
     */
    private fun startKTask(loadButton: String) {
        app.allowLocationAndCamera()
        app.launch().signIn(K_COURIER)
        shows("Заказ 5010", "Подольск — Арбат К")
        preload(loadButton)
    }

    /** From the K-Box screen, the same for [courier]'s K-task [kTask] whose checksum is [crc]. */
    private fun preload(loadButton: String, courier: String = K_COURIER, kTask: String = "KT5010AB", crc: String = CRC) {
        app.tap("i_arrived")
        app.tap(loadButton)
        app.press("Подтвердить")
        app.pass(2100)
        app.tap("iArrived")
        app.tap("orderQrDialogNextBtn")
        app.tap("accessibly")
        // This code differs from the one scanned next only in its last field, and it must be
        // refused: the sheet opens and the task stays reserved.
        app.scan("#WBDRIVEROK.1.1.$kTask.a.b.00000000")
        assertTrue(refused("qrOfficeFailed"))
        assertEquals("reserved", task(courier).s("status"))
        // The scanner is reopened after the refusal before the second try.
        app.tap("accessibly")
        app.scan("#WBDRIVEROK.1.1.$kTask.a.b.$crc")
        // With the order's checksum the task moves from reserved to started.
        assertEquals("started", task(courier).s("status"))
    }

    /** Courier 79000000002 signs in, arrives at the warehouse and reaches the loading scanner. */
    private fun arriveAtWarehouse() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000002")
        app.location(55.4312, 37.5446)
        app.tap("i_arrived")
        shows("Отсканируйте коробку")
    }

    /** The MS courier switches to MS with a truck and takes the MGTM K-task 5014 from the MS map. */
    private fun takeMsKTask() {
        app.allowLocationAndCamera()
        app.launch().signIn(MS_COURIER)
        app.location(55.4312, 37.5446)
        app.tap("changeDeliveryTypeButton")
        app.press("МС")
        app.press("Подтвердить")
        app.press("Грузовик")
        app.press("Подтвердить")
        app.tapMap("1")
        app.tap("goToOrderButton")
        app.tapMap("5014")
        app.tap("buttonOrderTake")
        app.changeCarNumber("А032ВС77")
        app.tap("buttonOrderTake")
        app.tap("buttonOrderTake")
    }

    @Test
    fun `the courier loads the order's boxes, others are refused, and delivery starts in transit`() {
        val sounds = mutableListOf<ShadowMediaPlayer>()
        // Robolectric's shadow player needs media info for any source it is given, so an empty one
        // is supplied. Every player the app creates is collected, and the last one tells which
        // sound the latest scan played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, player -> sounds += player }
        arriveAtWarehouse()
        // The first scan of a box of this order adds it and shows its number and address.
        app.scan("5002001:103")
        shows("Загрузите в машину", "5002001", "Москва, ул. Арбат, 20")
        // The same box scanned again is reported as already loaded rather than added a second
        // time.
        app.scan("5002001:103")
        shows("Коробка уже загружена")
        // A code that is not a box code at all gets the unrecognised-QR message and its own sound.
        // A box of another order, below, gets a different message and sound.
        app.scan("https://example.com/x y")
        shows("QR-код не распознан", "Неизвестная коробка")
        assertEquals(R.raw.unloading_scan_unknown_qr, sounds.last().sourceResId)
        app.scan("5001001:101")
        shows("Чужая коробка")
        assertEquals(R.raw.unloading_unknown_box, sounds.last().sourceResId)
        // The message about another order's box must be dismissed before scanning goes on.
        app.press("Понятно")
        app.scan("5002002:103")
        shows("Загрузите в машину", "5002002")
        // Finishing and continuing leads to the summary of the 2 loaded boxes and the
        // start-delivery button.
        app.press("Завершить")
        app.press("Продолжить")
        shows("2 шт.", "Начать доставку")
        app.tap("startDeliveryButton")
        shows("Выгружено 0 из 2")
        val task = app.backend.state.account("79000000002")!!.j.getAsJsonObject("task")
        assertEquals("intransit", task.s("status"))
        // The ids are sorted, so only which boxes are in the task is asserted, not the order in
        // which they are stored.
        assertEquals(listOf("5002001", "5002002"), task.o("box").a("boxes").mapNotNull { it.asJsonObject.s("id") }.sorted())
    }

    @Test
    fun `a box read by the device's scanner after the app was paused and resumed on the loading screen is loaded`() {
        arriveAtWarehouse()
        // The courier switches to the device's (TSD) scanner, whose codes reach the app on the EventBus.
        app.tap("cameraOnOff")
        // Pausing and resuming the activity is the case under test: the scanner must still take
        // codes from the EventBus afterwards.
        app.controller.pause().resume()
        app.settle()
        // A sticky post stays on the bus, so a subscriber that registers after this call still
        // receives the code.
        EventBus.getDefault().postSticky(EventScanCode("5002001:103"))
        app.settle()
        shows("Загрузите в машину", "5002001", "Москва, ул. Арбат, 20")
    }

    @Test
    fun `a K-task loaded by the courier between the pre- and post-loading QR codes starts delivery in transit`() {
        // With selfLoadBtn the courier loads the boxes, scanning each one as in a box order.
        startKTask("selfLoadBtn")
        app.scan("5010001:103")
        app.scan("5010002:103")
        app.press("Завершить")
        app.press("Продолжить")
        shows("Покажите QR-код сотруднику склада")
        app.tap("iArrived")
        app.tap("accessibly")
        // A box number is only read in the warehouse's loading mode.
        app.scan("$POST_LOADING.2")
        assertTrue(refused("qr_office_failed"))
        app.tap("accessibly")
        // Without the extra field the code is taken and the summary shows the 2 boxes.
        app.scan(POST_LOADING)
        shows("2 шт.", "Начать доставку")
        app.tap("startDeliveryButton")
        shows("Выгружено 0 из 2")
        assertEquals("intransit", task().s("status"))
        assertEquals(listOf("5010001", "5010002"), task().o("box").a("boxes").mapNotNull { it.asJsonObject.s("id") }.sorted())
    }

    @Test
    fun `the warehouse loads a K-task by its super QR code, which must give the box count, and delivery starts`() {
        // With superLoadBtn the warehouse loads the order, and the backend records that choice
        // under superLoad.
        startKTask("superLoadBtn")
        assertTrue(app.backend.state.account(K_COURIER)!!.j.b("superLoad"))
        shows("Ожидайте готовности коробки")
        app.tap("kboxReadyBtn")
        app.tap("accessibly")
        // The super QR code must end in the box count. A non-numeric last field (x) is refused; .2
        // is taken and sets superBoxCount to 2.
        app.scan("$SUPER_QR.x")
        assertTrue(refused("qr_office_failed"))
        app.tap("accessibly")
        app.scan("$SUPER_QR.2")
        shows("Заказ 5010", "Москва, ул. Арбат, 20", "Загрузить коробки: 2")
        assertEquals(2L, task().i("superBoxCount"))
        // okBtn confirms the count and leads to the summary.
        app.tap("okBtn")
        shows("2 шт.", "Начать доставку")
        app.tap("startDeliveryButton")
        shows("Выгружено 0 из 2")
        assertEquals("intransit", task().s("status"))
    }

    @Test
    fun `an MGTM K-task loaded by the warehouse takes two different seals before delivery starts`() {
        takeMsKTask()
        shows("Заказ 5014", "Подольск — Тверская К")
        // The MS K-task has its own task code and checksum, which replace the K_COURIER defaults
        // of preload.
        preload("superLoadBtn", MS_COURIER, "KM5014AB", "3c2ab994")
        app.tap("kboxReadyBtn")
        app.tap("accessibly")
        // Laid out like SUPER_QR but for KM5014AB, ending in the box count 2.
        app.scan("#WBDRIVEROK.2.2.KM5014AB.a.E1.b.3c2ab994.2")
        shows("Заказ 5014", "Москва, ул. Арбат, 20", "Показать коробки: 2")
        app.tap("okBtn")
        app.tap("finishLoadingBtn")
        shows("Пломбы", "Введите номер пломбы")
        // The same number in both seal fields is refused and leaves the task started; changing the
        // second field to a different number finishes loading and puts the task in transit.
        app.type("plombsOne", "111")
        app.type("plombsTwo", "111")
        app.tap("finishLoadingBtn")
        shows("Номера пломб совпадают")
        assertEquals("started", task(MS_COURIER).s("status"))
        app.type("plombsTwo", "222")
        app.tap("finishLoadingBtn")
        shows("2 шт.", "Начать доставку")
        assertEquals("intransit", task(MS_COURIER).s("status"))
        // The list is compared unsorted, so both seals must be kept in the order they were
        // entered.
        assertEquals(listOf("111", "222"), task(MS_COURIER).o("MGTM").a("plombs").strs())
    }

    @Test
    fun `the MS box refresh sheet open on a rotation comes back and its button restarts the scanner`() {
        takeMsKTask()
        preload("selfLoadBtn", MS_COURIER, "KM5014AB", "3c2ab994")
        // An unrecognised code on the MS scanner opens the box refresh sheet; app.recreate
        // rebuilds the activity while the sheet is open.
        app.scan("https://example.com/x y")
        app.recreate()
        // confirmButton on the restored sheet must restart the scanner, which the next
        // unrecognised code shows by opening the sheet again.
        app.tap("confirmButton")
        app.scan("https://example.com/x y")
        shows("Данные по новым коробкам отсутствуют", "Обновить данные о коробках?")
    }

    private companion object {
        /** Seeded courier with the reserved K-task KT5010AB (order 5010); CRC is the order's checksum of it. */
        const val K_COURIER = "79000000031"
        const val CRC = "ad0a85f7"
        /** Seeded courier with no task; MS order 5014 on the map is the K-task KM5014AB. */
        const val MS_COURIER = "79000000032"
        /**
         * The post-loading and super QR codes of KT5010AB share the order's checksum; tests append
         * a last field to them as needed.
         */
        const val POST_LOADING = "#WBDRIVEROK.2.2.KT5010AB.a.T77.b.$CRC"
        const val SUPER_QR = "#WBDRIVEROK.2.2.KT5010AB.a.E1.b.$CRC"
    }
}
