package ru.wb.go.ui.courierloading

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
import org.robolectric.shadows.ShadowMediaPlayer
import ru.wb.go.AppDriver
import ru.wb.go.R
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class CourierLoadingScanTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("$it in ${app.texts()}", it in app.texts()) }

    @Test
    fun `the courier loads the order's boxes, others are refused, and delivery starts in transit`() {
        val sounds = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, player -> sounds += player }
        app.allowLocationAndCamera()
        app.launch().signIn("79000000002")
        app.location(55.4312, 37.5446)
        app.tap("i_arrived")
        shows("Отсканируйте коробку")
        app.scan("5002001:103")
        shows("Загрузите в машину", "5002001", "Москва, ул. Арбат, 20")
        app.scan("5002001:103")
        shows("Коробка уже загружена")
        app.scan("https://example.com/x y")
        shows("QR-код не распознан", "Неизвестная коробка")
        assertEquals(R.raw.unloading_scan_unknown_qr, sounds.last().sourceResId)
        app.scan("5001001:101")
        shows("Чужая коробка")
        assertEquals(R.raw.unloading_unknown_box, sounds.last().sourceResId)
        app.press("Понятно")
        app.scan("5002002:103")
        shows("Загрузите в машину", "5002002")
        app.press("Завершить")
        app.press("Продолжить")
        shows("2 шт.", "Начать доставку")
        app.tap("startDeliveryButton")
        shows("Выгружено 0 из 2")
        val task = app.backend.state.account("79000000002")!!.j.getAsJsonObject("task")
        assertEquals("intransit", task.s("status"))
        assertEquals(listOf("5002001", "5002002"), task.o("box").a("boxes").mapNotNull { it.asJsonObject.s("id") }.sorted())
    }
}
