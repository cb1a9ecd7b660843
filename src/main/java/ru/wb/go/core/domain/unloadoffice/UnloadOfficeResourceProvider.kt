/*
 * Builds the texts of the office-unloading scanner and its confirmation dialog from string
 * resources, passing counts in as format arguments. It also maps each photo type to its
 * description. Every getter reads from the Context given at construction, so the results follow
 * that Context's current locale.
 */
package ru.wb.go.core.domain.unloadoffice

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class UnloadOfficeResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    /**
     * The arguments are positional: count fills the first placeholder and allCount the second, for
     * example 3 and 10.
     */
    fun getAccepted(count: Int, allCount: Int): String =
        context.getString(R.string.courier_unloading_scanner_accepted, count, allCount)

    fun getEmptyQr(): String = context.getString(R.string.courier_unloading_scanner_empty_qr)

    fun getReadyStatus(): String = context.getString(R.string.courier_unloading_scanner_ready_status)

    /**
     * isReturn chooses between two resources: true gives the return-box text and false gives the
     * ordinary added-box text.
     */
    fun getReadyAddedBox(isReturn: Boolean): String =
        context.getString(
            if (isReturn) R.string.unload_office_scanner_return_added_status else R.string.courier_unloading_scanner_added_status
        )

    fun getReadyForbiddenReturnBox(): String = context.getString(R.string.unload_office_scanner_forbidden_return_box)

    fun getScanDialogTitle(): String = context.getString(R.string.courier_unloading_dialog_title_error)

    fun getUnknownQr(): String = context.getString(R.string.courier_order_scanner_unknown_qr)

    fun getUnloadingDialogTitle(): String = context.getString(R.string.unload_office_dialog_title)

    /**
     * delivered comes before count in the format arguments, so swapping them swaps the numbers
     * shown.
     */
    fun getUnloadingDialogMessage(delivered: Int, count: Int): String =
        context.getString(R.string.unload_office_dialog_message, delivered, count)

    fun getUnloadingDialogPositive(): String = context.getString(R.string.unload_office_dialog_positive)

    fun getUnloadingDialogNegative(): String = context.getString(R.string.unload_office_dialog_negative)

    /**
     * The when has no else branch, so adding a PhotoType constant stops compilation until that
     * constant gets its own resource here.
     */
    fun getPhotoDescription(photoType: PhotoType): String =
        context.getString(
            when (photoType) {
                PhotoType.ENTRANCE -> R.string.photo_description_entrance
                PhotoType.SIGN -> R.string.photo_description_sign
                PhotoType.ROOM -> R.string.photo_description_room
                PhotoType.DAMAGE -> R.string.photo_description_damage
                PhotoType.LEFTSIDE -> R.string.photo_description_left_side
                PhotoType.RIGHTSIDE -> R.string.photo_description_right_side
                PhotoType.FRONT -> R.string.photo_description_front
                PhotoType.BACK -> R.string.photo_description_back
            }
        )
}
