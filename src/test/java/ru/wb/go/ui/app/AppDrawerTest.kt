/*
 * Checks the navigation drawer for a signed-in courier: the header texts, the screen each menu
 * item opens, and the logout confirmation. start grants location permissions between launch and
 * sign-in. destination reads the current destination id from the activity's NavController, so
 * navigation is checked by id rather than by shown texts.
 */
package ru.wb.go.ui.app

import android.Manifest
import androidx.navigation.findNavController
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.R

@RunWith(RobolectricTestRunner::class)
class AppDrawerTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun start(phone: String) {
        app.launch()
        // The host has granted location, so no geo permission sheet comes up after sign-in.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.signIn(phone)
    }

    private fun openDrawer() {
        app.tap("nav_drawer_menu")
        app.pass()
    }

    /**
     * Returns null when the controller has no current destination, which then fails the equality
     * checks.
     */
    private fun destination() = app.activity.findNavController(R.id.nav_host_app_fragment).currentDestination?.id

    @Test
    fun `the header shows the courier and each menu item opens its screen`() {
        start("79000000001")
        openDrawer()
        assertTrue("the car shows after the first sign-in", app.texts().containsAll(listOf("а123вс77", "ГАЗель")))
        // The courier opens the app again: the header reads the car the app keeps.
        app.controller.pause().stop().destroy()
        app.launch()
        openDrawer()
        val header = app.texts()
        listOf("Иванов Иван Иванович", "100001", "а123вс77", "ГАЗель", "Фургон", "до 1,5 т").forEach { assertTrue(it, it in header) }
        // This account has no drivers, so the driver section is absent.
        assertNull("a courier has no drivers", app.find("driver_layout"))

        mapOf(
            "billing_layout" to R.id.courierBalanceFragment,
            "notifications" to R.id.notificationFragment,
            "documents" to R.id.ttnFragment,
            "instruction" to R.id.courierAgreementFragment2,
            "settings_layout" to R.id.settingsFragment,
        ).forEach { (item, screen) ->
            openDrawer()
            app.tap(item)
            app.pass()
            assertEquals(item, screen, destination())
            app.back()
        }
    }

    @Test
    fun `exit asks first and then signs out to the loader`() {
        start("79000000001")
        openDrawer()
        app.tap("settings_layout")
        app.pass()
        app.tap("logoutButton")
        assertTrue("Выйти из приложения?" in app.texts())
        app.press("Нет")
        // Answering "Нет" keeps the settings screen open.
        assertEquals(R.id.settingsFragment, destination())

        app.tap("logoutButton")
        app.press("Да")
        // After "Да", the loader's three button texts are all that is shown, in this order.
        assertEquals(listOf("Войти", "Демо-режим", "Регистрация"), app.texts())
    }
}
