package ru.wb.go.ui.courierintransit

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
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.find
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class ReturnsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `at an office the courier takes the return box waiting there for the task's warehouse`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000003")
        app.location(55.707, 37.586)
        app.tapMap("102")
        app.tap("openLockedButton")
        app.tap("actionBtn")
        app.pass(600)
        app.joinWifi()
        app.tap("actionBtn")
        app.tap("actionBtn")
        app.pass(1000)
        app.tap("loadBoxesBtn")
        app.tap("holdSplash")
        app.scan("SR9003")
        app.texts().let { assertTrue("$it", it.containsAll(listOf("Возврат добавлен", "Возвраты", "Принято 1 из 1"))) }
        app.pass(3000)
        app.scan("5003002")
        app.press("Завершить выгрузку")
        app.pass(1000)
        app.texts().let { assertTrue("$it", it.containsAll(listOf("Выгружено 2 из 2", "Возвраты", "1"))) }
        val box = app.backend.state.account("79000000003")!!.j.o("task").o("box").a("boxes").find("id", "R9003")
        assertEquals("RTRN", box?.s("type"))
    }
}
