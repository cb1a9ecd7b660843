/*
 * Permission and phone-call helpers for fragments, each offered both as a Kotlin extension and as
 * a plain function for Java callers. callWhContact starts a direct call only when CALL_PHONE is
 * granted, and its result tells whether it did.
 */
package ru.wb.go.core.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.wb.go.core.utils.extensions.checkPermission
import ru.wb.go.core.utils.extensions.checkPermissions

fun Fragment.hasPermission(permission: String): Boolean = requireContext().checkPermission(permission)

/**
 * JvmName avoids a clash with the extension above, which compiles to the same static
 * hasPermission(Fragment, String).
 */
@JvmName("fragmentHasPermission")
fun hasPermission(fragment: Fragment, permission: String): Boolean = fragment.hasPermission(permission)

fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean =
    fragment.requireContext().checkPermissions(arrayOf(*permissions))

/**
 * Звонок на номер склада; false, если нет разрешения на звонок.
 */
@JvmName("callWhContactFrom")
fun callWhContact(fragment: Fragment, phone: String): Boolean {
    if (!fragment.hasPermission(Manifest.permission.CALL_PHONE)) return false
    // A plus is put before the number, so "123" dials tel:+123.
    fragment.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:+$phone")))
    return true
}

fun Fragment.callWhContact(phone: String): Boolean = callWhContact(this, phone)
