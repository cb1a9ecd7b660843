/*
 * Tests of the personal routes screen for courier 79000000001 and the seeded favourite route 302.
 * One test toggles the route's star and then removes a route from the backend, so the next marking
 * is refused and the favourites end empty. The other queues for the favourite route twice. With no
 * free MGTM orders at office 1 the queue ends in the refusal; with them put back, a free order is
 * reserved and its screen replaces the queue.
 */
package ru.wb.go.ui.personalroutes

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class PersonalRoutesTest {
    private val app = AppDriver()
    private val task get() = app.backend.state.account("79000000001")!!.j.getAsJsonObject("task")
    /**
     * Favourites as "rid tType", read again from the backend on each access.
     */
    private val favorites get() = app.backend.state.account("79000000001")!!.j.o("routes").a("favorites").objs().map { "${it.s("rid")} ${it.s("tType")}" }

    @After
    fun stop() = app.stop()

    @Test
    fun `a favourite route is taken off and put back with its star, one the server no longer knows is refused`() {
        // Only location is granted here, not the camera.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch().signIn("79000000001")
        app.tap("showRoutesBtn")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Назначенные", "Избранные", "Подольск — Тверская")))
        app.press("Избранные")
        assertTrue(app.texts().toString(), app.texts().contains("Подольск — МГТ"))
        app.tap("favoriteRouteStar")
        assertEquals(emptyList<String>(), favorites)
        app.tap("favoriteRouteStar")
        assertEquals(listOf("302 MGTM"), favorites)

        app.tap("favoriteRouteStar")
        // Entry 1 of the backend's routes is removed while the star is off, so marking 302 again
        // finds no route.
        app.backend.state.db.a("routes").remove(1)
        app.tap("favoriteRouteStar")
        // Polls in 500 ms steps, up to 60 s of app time, until the not-found text shows.
        repeat(120) { if ("Маршрут 302 не найден" !in app.texts()) app.settle(500) }
        assertTrue(app.texts().toString(), app.texts().contains("Маршрут 302 не найден"))
        assertEquals(emptyList<String>(), favorites)
    }

    @Test
    fun `queueing for a favourite route reserves a free order of its kind at its warehouse, with none the refusal shows`() {
        app.allowLocationAndCamera()
        app.launch().signIn("79000000001")
        app.tap("showRoutesBtn")
        app.press("Избранные")
        // Route 302 is MGTM from office 1: with its free orders taken away the queue is refused.
        val orders = app.backend.state.db.a("orders")
        val free = orders.objs().filter { it.s("type") == "MGTM" && it.s("srcOfficeID") == "1" }
        // The same objects are added back later, so their ids can be matched against the reserved
        // task.
        free.forEach { orders.remove(it) }
        app.press("Встать в очередь")
        app.press("Встать в очередь")
        repeat(120) { if ("Время брони истекло" !in app.texts()) app.settle(500) }
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Время брони истекло", "Попробуйте забронировать снова")))
        assertNull(task)

        app.press("Ок")
        free.forEach { orders.add(it) }
        app.press("Встать в очередь")
        app.press("Встать в очередь")
        // Waits until a task exists and its order title is on screen.
        repeat(120) { if (task == null || "Заказ ${task?.s("id")}" !in app.texts()) app.settle(500) }
        val reserved = task ?: error("no task reserved: ${app.texts()}")
        assertEquals("reserved", reserved.s("status"))
        assertEquals("MGTM", reserved.s("type"))
        assertEquals("1", reserved.o("srcOffice").s("id"))
        // The reserved order must be one of those put back.
        assertTrue(reserved.s("id") in free.map { it.s("id") })
        // The queue timer is gone and the reserved order's screen is shown.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Заказ ${reserved.s("id")}", "Бронь", "Подольск — МГТ")))
        assertFalse(app.texts().toString(), app.texts().any { it.startsWith("Вы в очереди") })
    }
}
