/*
 * Supplies localized texts for the unloading scanner screens from string resources. It also has
 * two helpers: one formats a KBT item number for display, and the other turns a client status
 * string into the text explaining why the item goes back to the warehouse.
 */
package ru.wb.go.core.data.repo.resource_provider

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.courierintransit.model.ClientStatus.Companion.mapToClientStatus
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierUnloadingResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    /**
     * count and allCount fill the two format arguments of the accepted-string resource.
     */
    fun getAccepted(count: Int, allCount: Int): String =
        context.getString(R.string.courier_unloading_scanner_accepted, count, allCount)

    fun getEmptyQr(): String = context.getString(R.string.courier_unloading_scanner_empty_qr)

    fun getReadyStatus(): String = context.getString(R.string.courier_unloading_scanner_ready_status)

    fun getReadyAddedBox(): String = context.getString(R.string.courier_unloading_scanner_added_status)

    fun getScanDialogTitle(): String = context.getString(R.string.courier_unloading_dialog_title_error)

    fun getUnknownQr(): String = context.getString(R.string.courier_order_scanner_unknown_qr)

    /** Номер товара КБТ: последние четыре цифры отделены пробелом. */
    fun getKbtPrettyBoxID(boxID: String): String =
        if (boxID.length > KBT_ID_TAIL) boxID.dropLast(KBT_ID_TAIL) + " " + boxID.takeLast(KBT_ID_TAIL) else boxID

    fun getKbtRefundStatusDescription(): String = context.getString(R.string.kbt_return_status_refund)

    /** Почему товар клиента возвращается на склад. */
    fun getKbtReturnStatusDescription(status: String?): String =
        when (status.orEmpty().mapToClientStatus()) {
            is ClientStatus.Reject -> context.getString(R.string.kbt_return_status_reject)
            is ClientStatus.Transfer -> context.getString(R.string.kbt_return_status_transfer)
            // Reject and Transfer are matched by type and NoCall by equality. A null status is
            // mapped as an empty string, and any result other than these three gets the not-sold
            // text.
            ClientStatus.NoCall -> context.getString(R.string.kbt_return_status_no_call)
            else -> context.getString(R.string.kbt_return_status_not_sold)
        }

    private companion object {
        /**
         * Example for getKbtPrettyBoxID: "123456789" becomes "12345 6789". IDs of four characters
         * or fewer are returned unchanged, so the result never starts with a space.
         */
        const val KBT_ID_TAIL = 4
    }
}
