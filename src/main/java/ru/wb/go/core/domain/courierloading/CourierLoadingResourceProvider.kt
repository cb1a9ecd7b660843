/*
 * Builds the texts shown during loading from Android string resources by filling counts, ids and
 * totals into format strings. The KBT box text shows HIDDEN_SIGNS followed by the last four
 * characters of the id: 123456 gives HIDDEN_SIGNS plus 3456, and 42 keeps all its characters
 * because takeLast never pads.
 */
package ru.wb.go.core.domain.courierloading

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.db.courierlocal.HIDDEN_SIGNS
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierLoadingResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    fun getAccepted(amount: Int): String = context.getString(R.string.courier_loading_accepted, amount)

    fun getCountTotalBoxes(loaded: Int, total: Int): String =
        context.getString(R.string.courier_loading_count_total_boxes, loaded, total)

    /** Товар КБТ в списке погрузки: порядковый номер и скрытый номер товара. */
    fun getKbtBoxHiddenNumber(boxNumber: Int, boxId: Long): String =
        context.getString(R.string.courier_loading_kbt_box_hidden_number, boxNumber, HIDDEN_SIGNS + boxId.toString().takeLast(4))

    fun getSuperBoxCountBtnText(total: Int): String = context.getString(R.string.super_box_count_button, total)

    fun getSuperBoxMsCountBtnText(total: Int): String = context.getString(R.string.super_box_ms_count_button, total)

    /**
     * Goes through the base provider's getPrettyNumberQuantity with the count instead of calling
     * getString directly.
     */
    fun getSuperBoxLoaderBoxesCountText(count: Int): String =
        getPrettyNumberQuantity(count, R.string.super_box_loader_boxes_count)

    /**
     * orderID is converted to text first, so the resource receives a string rather than a number.
     */
    fun getSuperBoxLoaderOrderTitle(orderID: Long): String =
        context.getString(R.string.super_box_loader_order_title, orderID.toString())

    fun getSuperBoxLoaderStatus(boxCount: Int): String = context.getString(R.string.super_box_loader_status, boxCount)

    fun getUnknown(): String = context.getString(R.string.courier_loading_unknown)
}
