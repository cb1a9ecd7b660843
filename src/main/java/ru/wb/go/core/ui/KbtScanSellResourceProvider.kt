/*
 * Supplies the texts for the scan-sell screen. Some texts reuse the unloading-scanner resources
 * and others have their own. Every getter reads its resource again on each call. The order label
 * comes from the inherited base provider.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class KbtScanSellResourceProvider(
    private val context: Context
) : BaseServicesResourceProvider(context) {

    /**
     * Nothing is added here: the label is built entirely by the inherited
     * getPrettyOrderNumberLabel.
     */
    fun getOrderId(orderId: String): String = getPrettyOrderNumberLabel(orderId)

    fun getScanDialogTitle(): String = context.getString(R.string.courier_unloading_dialog_title_error)

    /**
     * These three statuses share the unloading scanner's resources, so changing those texts also
     * changes that screen.
     */
    fun getReadyStatus(): String = context.getString(R.string.courier_unloading_scanner_ready_status)

    fun getReadyAddedBox(): String = context.getString(R.string.courier_unloading_scanner_added_status)

    fun getReadyForbiddenBox(): String = context.getString(R.string.kbt_scan_sell_forbidden_box)

    fun getReadyWrongBox(): String = context.getString(R.string.kbt_scan_sell_wrong_box)

    fun getUnknownQr(): String = context.getString(R.string.courier_order_scanner_unknown_qr)

    fun getEmptyAddress(): String = context.getString(R.string.kbt_scan_sell_empty_address)

    /**
     * This is the same template and argument order as in
     * CourierReturnUnloadingResourceProvider.getAccepted.
     */
    fun getAccepted(deliveredCount: Int, fromCount: Int): String =
        context.getString(R.string.courier_unloading_scanner_accepted, deliveredCount, fromCount)
}
