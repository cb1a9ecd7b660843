/*
 * Runs the app through sign-in once per row of states(). Each row gives a case name, the courier's
 * phone, a change to the stub backend's state and a text that must then be on screen. The change
 * is applied before launch, so the state is in place before the app reads it. Then location and
 * camera are granted, the courier signs in, and the test asserts that the text is among those
 * shown.
 */
package ru.wb.go.ui.courierloader

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.State
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.set

/** Where the courier loader sends a signed-in courier, by the task the backend holds and the app's version. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class CourierLoaderRoutingTest(private val case: String, private val phone: String, private val setUp: (State) -> Unit, private val shown: String) {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `the courier loader routes by the courier's state`() {
        setUp(app.backend.state)
        app.allowLocationAndCamera()
        app.launch().signIn(phone)
        // On failure, the message is the full list of texts shown.
        assertTrue(app.texts().toString(), shown in app.texts())
    }

    companion object {
        /**
         * Rows are arrays, as the parameterised runner needs, and the name pattern {0} labels each
         * run with its case name. Two rows leave the seeded state as it is, so their routing comes
         * only from the seeded courier.
         */
        @JvmStatic
        @Parameters(name = "{0}")
        fun states() = listOf(
            arrayOf("reserved box order: its timer", "79000000002", { _: State -> }, "Я на складе"),
            arrayOf("loading: the scanner", "79000000002", { s: State -> s.account("79000000002")!!.j.o("task")["status"] = "started" }, "Отсканируйте коробку"),
            arrayOf("in transit: the offices", "79000000003", { _: State -> }, "Выгружено 1 из 2"),
            arrayOf("version too old: the update", "79000000001", { s: State -> s.db.o("version")["version"] = "99.0" }, "Доступна новая версия приложения"),
        )
    }
}
