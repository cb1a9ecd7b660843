package ru.wb.go.ui.courierwarehouses

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class CourierWarehousesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    @Test
    fun `a courier picks a box order on the map, corrects the car number and reserves the order`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000001")
        app.location(55.4312, 37.5446)
        app.tapMap("1")
        shows("Подольск, ул. Складская, 1", "К заказу")
        app.tap("goToOrderButton")
        app.tapMap("5001")
        shows("Маршрут Подольск — Тверская", "200000 ₽")
        app.tap("buttonOrderTake")
        shows("Укажите данные автомобиля")
        app.tap("carChangeImage")
        app.type("carNumberLayout", "")
        app.type("carNumberLayout", "А123ВС77")
        app.press("Подтвердить")
        app.press("Подтвердить")
        app.tap("buttonOrderTake")
        shows("Проверьте данные перед бронированием", "a 123 bc 77", "Взять заказ")
        app.tap("buttonOrderTake")
        shows("Заказ 5001", "Я на складе")
        val task = app.backend.state.account("79000000001")!!.j.getAsJsonObject("task")
        assertEquals(listOf("5001", "reserved", "a123bc77"), listOf(task.s("id"), task.s("status"), task.s("carNumber")))
    }
}
