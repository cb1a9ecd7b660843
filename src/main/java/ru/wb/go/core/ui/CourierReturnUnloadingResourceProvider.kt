/*
 * Supplies the texts for the courier return-unloading scanner. Each property reads its string
 * resource from the context on every access, so nothing is cached and the text always follows the
 * context's current resources. getAccepted fills a counted template.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierReturnUnloadingResourceProvider(
    private val context: Context
) : BaseServicesResourceProvider(context) {

    /**
     * The title comes from an error-title resource, so it fits the dialog that reports a failed
     * scan.
     */
    val scanDialogTitle: String
        get() = context.getString(R.string.courier_unloading_dialog_title_error)

    val readyStatus: String
        get() = context.getString(R.string.courier_unloading_scanner_ready_status)

    val emptyQr: String
        get() = context.getString(R.string.courier_unloading_scanner_empty_qr)

    /**
     * The resource is shared with the order scanner and is not specific to unloading.
     */
    val unknownQr: String
        get() = context.getString(R.string.courier_order_scanner_unknown_qr)

    val readyAddedBox: String
        get() = context.getString(R.string.courier_unloading_scanner_added_status)

    /**
     * The two counts fill the template's format arguments in this order: for example, 3 and 10
     * give the template with 3 first and 10 second.
     */
    fun getAccepted(deliveredCount: Int, fromCount: Int): String =
        context.getString(R.string.courier_unloading_scanner_accepted, deliveredCount, fromCount)
}
