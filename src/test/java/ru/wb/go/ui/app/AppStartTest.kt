/*
 * Checks that a launch without sign-in shows exactly the loader's three texts, in order, and that
 * its three entry buttons are visible.
 */
package ru.wb.go.ui.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.wb.go.AppDriver

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun `a fresh install starts at the loader with its three entry buttons`() {
        app.launch()
        assertEquals(listOf("Войти", "Демо-режим", "Регистрация"), app.texts())
        listOf("to_auth", "to_demo", "to_reg").forEach { assertTrue(it, app.find(it)!!.isShown) }
    }
}
