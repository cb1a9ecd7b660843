/*
 * Closes the bottom dialog, then calls the given number. It dials at once when the CALL_PHONE
 * permission is held. Otherwise it leaves the intent on the fragment and asks for the permission.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.Manifest
import android.content.Intent
import android.net.Uri

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.utils.hasPermission

internal class CallPhoneConfirmAction(
    private val bottom: BaseDefaultDialogBottom,
    private val phone: String,
    private val fragment: GoodsIntransitFragment,
) : () -> Unit {
    override fun invoke() {
        // Dismissing first closes the dialog on both branches.
        bottom.dismiss()
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        if (bottom.hasPermission(Manifest.permission.CALL_PHONE)) {
            bottom.startActivity(callIntent)
        } else {
            // The call is placed once the permission is granted.
            fragment.pendingCallIntent = callIntent
            fragment.requestPermission.launch(Manifest.permission.CALL_PHONE)
        }
    }
}
