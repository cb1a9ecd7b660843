package ru.wb.go.ui.courierunloading

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver

@RunWith(RobolectricTestRunner::class)
class UnloadMsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `an MS courier arrives at the office and opens the unloading with the order's boxes`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000021")
        assertTrue(app.texts().containsAll(listOf("№ 5 008", "Москва, ул. Тверская, 12", "Я на месте")))
        app.location(55.7652, 37.605)
        app.press("Я на месте")
        app.press("Выгрузить")
        val shown = app.texts()
        assertTrue("$shown", shown.containsAll(listOf("ПВЗ Тверская", "5008001", "5008002", "Принято 0 из 2", "Осталось выгрузить: 2")))
    }
}
