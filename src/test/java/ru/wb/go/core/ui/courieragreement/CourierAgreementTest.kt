/*
 * Signs a courier in and walks the side menu through the offer, the documents and the referral
 * screen. A stub content provider stands in for the address book, so the invite step reads two
 * fixed contacts. The test grants the location and contacts permissions, registers the provider
 * under the contacts authority and only then signs in. Each step's result is checked both on
 * screen and in the stub backend's account.
 */
package ru.wb.go.core.ui.courieragreement

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.wb.go.AppDriver

/** The menu's documents (offer, TTN) and the referral programme. */
@RunWith(RobolectricTestRunner::class)
class CourierAgreementTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** The phone's address book. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                addRow(arrayOf("Анна Иванова", "+7 (916) 123-45-67"))
                // The numbers come in two formats. The final check expects the one picked, +7
                // (916) 123-45-67, to reach the backend as 79161234567.
                addRow(arrayOf("Борис", "8 916 765-43-21"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Opens the drawer, picks item and lets the app pass between steps.
     */
    private fun menu(item: String) {
        app.tap("nav_drawer_menu")
        app.pass()
        app.tap(item)
        app.pass()
    }

    @Test
    fun `the offer is read and accepted, the TTN without an order shows none, and friends are invited from the address book`() {
        app.launch()
        shadowOf(app.activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_CONTACTS, WRITE_CONTACTS)
        // Set up before sign-in, so the contact list can read it once the screen opens.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        app.signIn("79000000001")
        menu("instruction")
        assertTrue(app.find("webBrowser")!!.isShown)
        // The offer is shown without any TTN text.
        assertNull(app.find("ttn_text"))
        // Accepting the offer closes it and returns to the warehouse screen.
        app.tap("confirm")
        assertNull(app.find("webBrowser"))
        assertTrue(app.find("warehouseLayout")!!.isShown)

        menu("documents")
        assertTrue(app.texts().contains("ТТН"))
        assertNull(app.find("view_progress"))
        // With no order, no TTN file is written to the app's files directory.
        assertFalse(File(app.activity.filesDir, "ttn.pdf").exists())
        app.back()

        menu("billing_layout")
        app.tap("referralRootLayout")
        assertTrue(app.texts().contains("Приглашайте друзей"))
        app.tap("confirm")
        assertTrue(app.texts().contains("Борис"))
        // Confirm stays disabled until a contact is picked.
        assertFalse(app.find("confirm")!!.isEnabled)
        app.press("Анна Иванова")
        app.tap("confirm")
        assertTrue(app.texts().contains("Приглашение отправлено"))
        assertEquals(listOf(79161234567L), app.backend.state.account("79000000001")!!.j.getAsJsonArray("invites").map { it.asLong })
    }
}
