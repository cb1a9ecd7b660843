/*
 * Builds user-facing strings for the hyperlocal delivery scanner screen from Android string
 * resources, using the context it also passes to the base provider. Several texts reuse courier
 * unloading and courier order resources.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.feature.hyperlocaldelivery.R

class HyperLocalDeliveryResourceProvider(
    private val context: Context
): BaseServicesResourceProvider(context) {
    fun getScanDialogTitle(): String = context.getString(R.string.courier_unloading_dialog_title_error)
    /**
     * orderID is passed as the only format argument of the title resource.
     */
    fun getOrderTitle(orderID: String): String = context.getString(R.string.hyper_local_delivery_take_goods_title, orderID)
    fun getReadyStatus(): String = context.getString(R.string.courier_unloading_scanner_ready_status)
    fun getEmptyQr(): String = context.getString(R.string.courier_unloading_scanner_empty_qr)
    fun getUnknownQr(): String = context.getString(R.string.courier_order_scanner_unknown_qr)
    fun getReadyAddedBox(): String = context.getString(R.string.courier_unloading_scanner_added_status)
    /**
     * The counts are passed in this order, for example 3 then 5, so the resource's placeholders
     * must expect delivered before total.
     */
    fun getAccepted(deliveredCount: Int, fromCount: Int): String =
        context.getString(R.string.courier_unloading_scanner_accepted, deliveredCount, fromCount)
}
