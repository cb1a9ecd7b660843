/*
 * Tests of the warehouse map and order list for courier 79000000001. They cover taking a box order
 * and an MS order through the car-number and check steps, searching KBT and MGT orders by route,
 * and marking a favourite route on and off. Helpers sign in and place the courier, switch the
 * delivery kind through the type dialog, and run a search. Assertions read both the texts on
 * screen and the courier's account in the stub backend.
 */
package ru.wb.go.ui.courierwarehouses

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
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.objs
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class CourierWarehousesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }
    private fun account() = app.backend.state.account("79000000001")!!.j
    /**
     * Lists each favourite as "rid tType" in its stored order, for example "302 MGTM".
     */
    private fun favourites() = account().o("routes").a("favorites").objs().map { "${it.s("rid")} ${it.s("tType")}" }

    /** Types [route] into the search form and searches, which the screen does 300 ms later. */
    private fun search(route: String) {
        app.type("searchFormView", route)
        app.tap("searchIconButton")
        app.pass(300)
    }

    /** Signs in at [lat], [lon] and switches the orders to the kind [radio], confirming the car type [carType] on the way. */
    private fun start(lat: Double, lon: Double, radio: String, carType: String? = null) {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000001")
        app.location(lat, lon)
        app.tap("changeDeliveryTypeButton")
        app.press(radio)
        app.press("Подтвердить")
        // Only kinds that need a car type pass carType; for the others the second confirm follows
        // at once.
        carType?.let { app.press(it) }
        app.press("Подтвердить")
    }

    @Test
    fun `a courier picks a box order on the map, corrects the car number and reserves the order`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000001")
        app.location(55.4312, 37.5446)
        app.tapMap("1")
        shows("Склад Подольск", "Подольск, ул. Складская, 1", "К заказу")
        app.tap("goToOrderButton")
        app.tapMap("5001")
        shows("Маршрут Подольск — Тверская", "200000 ₽")
        // The first take asks for car data, the second shows the check before reserving, and the
        // third reserves.
        app.tap("buttonOrderTake")
        shows("Укажите данные автомобиля")
        app.changeCarNumber("А123ВС77")
        app.tap("buttonOrderTake")
        // The entered number А123ВС77 is shown as "a 123 bc 77" and stored as a123bc77.
        shows("Проверьте данные перед бронированием", "a 123 bc 77", "Взять заказ")
        app.tap("buttonOrderTake")
        shows("Заказ 5001", "Я на складе")
        val task = app.backend.state.account("79000000001")!!.j.getAsJsonObject("task")
        assertEquals(listOf("5001", "reserved", "a123bc77"), listOf(task.s("id"), task.s("status"), task.s("carNumber")))
    }

    @Test
    fun `a courier switches to MS with a truck, takes a one-office MS order from the map and is asked for car photos`() {
        // With carAuditNeeded set on the account, the app asks for car photos after the reserve.
        account().addProperty("carAuditNeeded", true)
        start(55.4312, 37.5446, "МС", "Грузовик")
        // Choosing the truck stores a car with volumeML 42, which the check screen later shows as
        // 42 м³.
        assertEquals(42L, account().a("cars")[0].asJsonObject.get("volumeML").asLong)
        app.tapMap("1")
        app.tap("goToOrderButton")
        app.tapMap("5011")
        shows("Маршрут Подольск — Тверская МС", "ПВЗ Тверская")
        app.tap("buttonOrderTake")
        app.changeCarNumber("А123ВС77")
        app.tap("buttonOrderTake")
        shows("Проверьте данные перед бронированием", "a 123 bc 77", "42 м³")
        app.tap("buttonOrderTake")
        shows("Фото автомобиля")
        app.press("Сфотографировать")
        shows("Слева", "Справа", "Спереди", "Сзади")
        assertFalse("nothing to send yet", app.find("sendBtn")!!.isEnabled)
        val task = account().getAsJsonObject("task")
        assertEquals(listOf("5011", "reserved"), listOf(task.s("id"), task.s("status")))
    }

    @Test
    fun `KBT orders are searched by route, an unknown one is not found, a known one opens its details`() {
        start(55.4312, 37.5446, "КБТ")
        app.tapMap("1")
        app.tap("goToOrderButton")
        search("Химки")
        // A partial route name finds nothing; the full route with its kind finds the order.
        shows("Ничего не найдено")
        search("Подольск — Химки КБТ")
        shows("Подольск", "200000 ₽")
        assertFalse("Ничего не найдено" in app.texts())
    }

    @Test
    fun `an MGT order of the Koledino warehouse is found by its route and opens its details`() {
        // Placed at other coordinates, the courier taps marker 2 instead of 1.
        start(55.3522, 37.5281, "МГТ")
        app.tapMap("2")
        app.tap("goToOrderButton")
        search("Коледино — Бутово МГТ")
        shows("Коледино", "200000 ₽")
        assertFalse("Ничего не найдено" in app.texts())
    }

    @Test
    fun `a box order's route marked favourite on its card is taken off and marked again there, and kept among the favourite routes`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000001")
        app.location(55.4312, 37.5446)
        app.tapMap("1")
        app.tap("goToOrderButton")
        app.tapMap("5001")
        app.tap("addFavoriteRouteBtn")
        // Marking route 301 appends it after the already-favourite 302, and unmarking it removes
        // only 301.
        assertEquals(listOf("302 MGTM", "301 TRBX"), favourites())
        app.tap("addFavoriteRouteBtn")
        assertEquals(listOf("302 MGTM"), favourites())
        // It is marked once more and then found under the favourite routes tab.
        app.tap("addFavoriteRouteBtn")
        app.tap("showRoutesBtn")
        app.press("Избранные")
        shows("Подольск — Тверская")
    }
}
