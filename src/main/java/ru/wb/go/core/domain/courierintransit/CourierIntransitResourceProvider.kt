/*
 * Builds the display text and drawables for the in-transit screens from the context's string
 * resources. Order labels, amounts and quantities are formatted by the inherited base provider.
 * Amounts first pass through the currency conversion use case, then have their currency sign
 * replaced by the one for the selected country.
 */
package ru.wb.go.core.domain.courierintransit

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierIntransitResourceProvider(
    private val context: Context,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyUseCase: GetCurrencyTransformationUseCase
) : BaseServicesResourceProvider(
    context
) {
    /**
     * Passes useOrderTitle straight to the base formatter, which decides whether the order title
     * is added.
     */
    fun getLabelId(orderId: String, useOrderTitle: Boolean): String = getPrettyOrderNumberLabel(orderId, useOrderTitle)

    /**
     * The format resource takes the unloaded count first and the total second, so swapping the
     * arguments swaps them in the output.
     */
    fun getBoxCountAndTotal(unload: Int, total: Int): String {
        return context.getString(R.string.courier_intransit_count, unload, total)
    }

    /**
     * With needToConvert false the amount skips conversion. The sign replacement runs on every
     * result and calls the selected country use case each time. forceEmpty is handed to the base
     * formatter as forceEmptyIfZero, which decides how a zero amount is shown.
     */
    fun getAmount(amount: Int, forceEmpty: Boolean, needToConvert: Boolean = true) =
        getPrettyResourceAmount(
            if (needToConvert) getCurrencyUseCase.convert(amount) else amount,
            forceEmptyIfZero = forceEmpty
        )
            .replace("₽", selectedCountryUseCase().type.currency)

    /**
     * The base formatter picks the quantity wording from item_count_title and gets forceEmpty for
     * the zero case.
     */
    fun getCountTitle(items: Int, forceEmpty: Boolean): String =
        getPrettyNumberQuantity(items, R.string.item_count_title, forceEmpty)

    fun getKBTDialogNotCanEndTaskTitle() =
        context.getString(R.string.courier_billing_kbt_dialog_not_can_end_task_title)

    fun getKBTDialogNotCanEndTaskDescription() =
        context.getString(R.string.courier_billing_kbt_dialog_not_can_end_task_description)

    fun getLabelNoInfoAboutDoorLocker() = context.getString(
        R.string.no_info_about_door_locker
    )

    fun getLabelChoicePvz() = context.getString(R.string.choice_pvz_on_map)

    fun getUserFarAwayFromClientErrorMsg() = context.getString(
        R.string.courier_billing_kbt_far_away_from_client_error
    )

    fun getDistance(distance: Int): String {
        // Integer division truncates: 999 gives "999 м", while 1000 and 1999 both give "1 км".
        // Negative values fall into the metre branch.
        return if (distance > 999) {
            "${distance / 1000} км"
        } else {
            "$distance м"
        }
    }

    fun getNearDistance(isNear: Boolean, distance: Int): String {

        val distanceString = getDistance(distance)
        // Both hint resources get the same formatted distance. Only the isNear flag chooses
        // between the client hint and the load office hint.
        return if (isNear) {
            context.getString(R.string.nearHint, distanceString)
        } else {
            context.getString(R.string.nearLoadOfficeHint, distanceString)
        }
    }

    fun getStartTime(startTime: String): String {
        return context.getString(R.string.wh_start_delivery, startTime)
    }

    fun getAverageDeliveryTime(time: String): String {
        return context.getString(R.string.wh_average_delivery_time, time)
    }

    fun getClientsCountText(count: Int): String {
        return context.getString(R.string.clients_count_title, count)
    }

    /**
     * Nullable because ContextCompat.getDrawable can return null.
     */
    fun getDrawableRecycleViewDividerNeutral(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.divider_recycleview_neutral)
    }

    /**
     * The order number is formatted by the base provider with its default title setting before it
     * goes into the return goods string.
     */
    fun getKbtReturnGoodsOrderTitle(orderId: String) = context.getString(
        R.string.kbt_return_goods, getPrettyOrderNumberLabel(orderId)
    )
}
