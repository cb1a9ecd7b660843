package ru.wb.go.ui.courierintransit.kbt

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
class GoodsIntransitTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `a KBT courier in transit sees the clients' goods and refunds, the scan sell is refused away from the warehouse`() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch().signIn("79000000022")
        var shown = app.texts()
        assertTrue("$shown", shown.containsAll(listOf("№ 5 009", "0 / 3", "Позвонить", "Выбрать статус", "К сканированию")))
        app.press("К сканированию")
        shown = app.texts()
        assertTrue("$shown", shown.containsAll(listOf("Вы далеко от склада", "Подольск, ул. Складская, 1")))
    }
}
