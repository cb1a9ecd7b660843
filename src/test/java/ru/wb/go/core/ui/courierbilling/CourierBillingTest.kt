/*
 * Covers the withdrawal screen of a signed-in courier against the stub backend. Before each test,
 * setup launches the app, grants location, signs in and opens the balance from the drawer, so
 * every test starts on the withdrawal screen. The tests add, check and remove bank accounts, and
 * validate amounts against a 12 500 ₽ balance. They read the stored account after each step;
 * amounts show in roubles on screen and are kept in kopecks.
 */
package ru.wb.go.core.ui.courierbilling

import android.Manifest
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.*

@RunWith(RobolectricTestRunner::class)
class CourierBillingTest {
    private val app = AppDriver()
    // A getter, so each use reads the backend's current state after the app's calls.
    private val courier get() = app.backend.state.account("79000000001")!!.j

    @After
    fun stop() = app.stop()

    /** From the courier's start to the withdrawal screen: drawer, balance, "withdraw". */
    @Before
    fun openWithdrawal() {
        app.launch()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.signIn("79000000001")
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap("billing_layout")
        app.pass()
        // The balance shows with a no-break thousands space, which shown flattens before
        // comparing.
        assertTrue(shown().containsAll(listOf("12 500 ₽", "Задание 4001", "Начислено")))
        assertFalse("an accrual needs no check", "Нужен чек" in app.texts())
        app.tap("checkOutBtn")
    }

    /** The shown texts with money's spaces (no-break, doubled) read as one plain space. */
    private fun shown() = app.texts().map { it.replace(Regex("[\\s\u00A0\u202F]+"), " ") }

    // Checks that the too-large message shows exactly when tooLarge is set and that the button is
    // enabled exactly when allowed is set. The typed value labels each failed assertion.
    private fun amount(value: String, allowed: Boolean, tooLarge: Boolean = false) {
        app.type("amount", value)
        assertEquals(value, tooLarge, "Сумма больше доступной" in app.texts())
        assertEquals(value, allowed, app.find("nextBtn")!!.isEnabled)
    }

    @Test
    fun `a new bank account is added and an amount up to the balance is withdrawn to it`() {
        app.tap("spinner_account_drop")
        app.press("Добавить счёт")
        app.type("account", "40817810500000000001")
        app.type("bik", "044525974")
        assertTrue("АО Тинькофф Банк" in app.texts())
        app.tap("save_account_button")
        // The new account is stored after the one the courier already had.
        assertEquals(listOf("40817810099910004312", "40817810500000000001"), courier.a("bankAccounts").objs().map { it.s("account") })

        app.tap("spinner_account_drop")
        app.press("АО Тинькофф Банк 40817810500000000001")
        amount("", allowed = false)
        // 12501 is one rouble over the 12 500 balance; zero shows the same message.
        amount("12501", allowed = false, tooLarge = true)
        amount("0", allowed = false, tooLarge = true)
        amount("12500", allowed = true)
        amount("500", allowed = true)
        app.tap("nextBtn")
        assertTrue(shown().containsAll(listOf("Выведено 500 ₽", "Готово")))
        // The server counts kopecks.
        assertEquals(1_200_000L, courier.i("balance"))
        val payout = courier.a("transactions").objs().last()
        // The payout is stored as a negative 500 ₽ (−50 000 kopecks), with the target account as
        // its comment.
        assertEquals(-50_000L, payout.i("value"))
        assertEquals("40817810500000000001", payout.s("comment"))
        app.press("Готово")
        assertTrue("12 000 ₽" in shown())
    }

    @Test
    fun `a bank account needs 20 digits, a new number and a known BIK, and an account can be removed`() {
        app.tap("spinner_account_drop")
        app.press("Добавить счёт")
        app.type("account", "4081781")
        app.type("bik", "044525974")
        assertTrue("Номер счёта должен содержать 20 цифр" in app.texts())
        app.type("account", "40817810099910004312")
        app.type("bik", "044525225")
        // An account already stored is refused, whatever the BIK.
        assertTrue("Такой счёт уже добавлен" in app.texts())
        app.type("account", "40817810500000000001")
        app.type("bik", "044525000")
        assertTrue("Банк с таким БИК не найден" in app.texts())
        // Closes the unknown-BIK dialog before trying to save.
        app.press("ОК")
        app.tap("save_account_button")
        assertTrue("БИК должен содержать 9 цифр" in app.texts())
        // None of the failed attempts stored an account.
        assertEquals(1, courier.a("bankAccounts").size())

        app.back()
        app.tap("spinner_account_drop")
        // The edit icon on the spinner's row opens the account for removal.
        app.tap("image_edit")
        app.tap("remove_account_button")
        app.press("Удалить")
        assertEquals(0, courier.a("bankAccounts").size())
        assertTrue("Добавить счёт" in app.texts())
    }
}
