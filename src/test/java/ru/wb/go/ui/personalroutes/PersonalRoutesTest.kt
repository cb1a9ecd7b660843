package ru.wb.go.ui.personalroutes

import android.Manifest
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
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.objs
import ru.wb.go.stubs.backend.s

@RunWith(RobolectricTestRunner::class)
class PersonalRoutesTest {
    private val app = AppDriver()
    private val favorites get() = app.backend.state.account("79000000001")!!.j.o("routes").a("favorites").objs().map { "${it.s("rid")} ${it.s("tType")}" }

    @After
    fun stop() = app.stop()

    @Test
    fun `a favourite route is taken off and put back with its star, one the server no longer knows is refused`() {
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
        app.backend.state.db.a("routes").remove(1)
        app.tap("favoriteRouteStar")
        assertTrue(app.texts().toString(), app.texts().contains("Маршрут 302 не найден"))
        assertEquals(emptyList<String>(), favorites)
    }
}
