/*
 * Turns Android string, drawable and array resources into text ready for screens, through a
 * Context held for the provider's lifetime. Most methods fetch a localized string, and some fill
 * in arguments. Quantities and order numbers share the private getPrettyNumber, which puts a space
 * between each group of three digits counted from the right. Money goes through formatMoney, which
 * uses a Russian-locale currency format with no fractional digits. An optional resource template
 * then wraps either kind of result.
 */
package ru.wb.go.core.res.baseresourceprovider

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.abs

import ru.wb.go.core.res.R

abstract class BaseServicesResourceProvider(private val context: Context) : ResourceProvider {

    fun getVersionApp(version: String) =
        context.getString(R.string.app_version, version)

    fun getGenericInternetTitleError() =
        context.getString(R.string.unknown_internet_title_error)

    fun getOkButton() =
        context.getString(R.string.ok_button_title)

    fun getUnderstandButton() =
        context.getString(R.string.confirm_info_dialog_button)

    fun getUnloadBoxesErrorTitle() =
        context.getString(R.string.dialog_unload_boxes_error_title)

    fun getUnloadBoxesErrorSubtitle() =
        context.getString(R.string.dialog_unload_boxes_error_subtitle)

    fun getGenericServiceTitleError(): String =
        context.getString(R.string.error_title)

    fun getGenericServiceTitleWithCodeError(httpErrorCode: String) =
        context.getString(R.string.error_title_with_http_code, httpErrorCode)

    fun getSomethingWentWrongErrorMsg() =
        context.getString(R.string.something_went_wrong_error)

    fun getCaptchaWrongCodeErrorMsg() =
        context.getString(R.string.captcha_wrong_code_error)

    fun getText(resId: Int) =
        context.getString(resId)

    fun getTryAgainLaterErrorMsg(time: String) =
        context.getString(R.string.try_again_later_error_msg, time)

    /**
     * @param amount значение, которое принимается в рублях.
     * @param resId формат вывода. Если null, то просто число.
     * @param plusSign признак добавления знака "плюс", если число больше нуля.
     * @param forceEmptyIfZero признак вывода пустой строки, если [amount] == 0.
     * */
    fun getPrettyResourceAmount(
        amount: Int,
        @StringRes resId: Int? = null,
        plusSign: Boolean = false, // флаг добавления знака "плюс" вначале, если больше нуля.
        forceEmptyIfZero: Boolean = false // флаг использования пустой строки, если число == 0.
    ): String = if (amount == 0 && forceEmptyIfZero) "" else try {
        // Any exception from formatting or from filling the template lands in the catch below,
        // which returns an empty string instead of throwing.
        val amountString = formatMoney(amount, plusSign)
        if (resId != null) context.getString(resId, amountString) else amountString
    } catch (e: Exception) {
        ""
    }

    /**
     * @param number значение, которое принимается без указания разбиения разрядов.
     * @param resId формат вывода. Если null, то просто число.
     * @param forceEmptyIfZero признак вывода пустой строки, если [number] == 0.
     * */
    fun getPrettyNumberQuantity(
        number: Int,
        @StringRes resId: Int? = null,
        forceEmptyIfZero: Boolean = false // флаг использования пустой строки, если число == 0.
    ): String = if (forceEmptyIfZero && number == 0) "" else {
        // The number is widened to Long so this grouper also serves Long order ids. Zero prints as
        // "0" unless forceEmptyIfZero is set.
        getPrettyNumber(number.toLong())
            .let { if (resId != null) context.getString(resId, it) else it }
    }

    // разбивает число на группы по три разряда через пробел.
    private fun getPrettyNumber(number: Long): String {
        // Digits are grouped from the right by reversing the string, splitting it into threes and
        // reversing back. For example, 1234567 becomes "7654321", then "765 432 1", then "1 234
        // 567".
        return number.toString()
            .reversed()
            .chunked(3)
            .joinToString(" ")
            .reversed()
    }

    fun getPrettyBoxID(boxID: String): String { // последние три символа отделяются пробелом, если длина больше 3.
        // For example, "123456789" becomes "123456 789", while "123" comes back unchanged.
        if (boxID.length < 4) return boxID

        val boxEnd = boxID.takeLast(3)
        return "${boxID.dropLast(3)} $boxEnd"
    }

    fun getPrettyOrderNumberLabel(orderId: Long, useLabel: Boolean = false): String {
        // useLabel only chooses between the order_id_label and order_id templates. Both receive
        // the same grouped number.
        return if (useLabel)
            context.getString(R.string.order_id_label, getPrettyNumber(orderId))
        else
            context.getString(R.string.order_id, getPrettyNumber(orderId))
    }

    fun getPrettyOrderNumberLabel(orderId: String, useLabel: Boolean = false): String {
        // Only digit characters are kept, so "A-12345" becomes "12345" and is shown as "12 345".
        // An id with no digits falls back to "0".
        val checkedId = orderId.filter { it.isDigit() }.let {
            if (it.isEmpty()) "0" else it
        }

        return if (useLabel)
            context.getString(R.string.order_id_label, getPrettyNumber(checkedId.toLong()))
        else
            context.getString(R.string.order_id, getPrettyNumber(checkedId.toLong()))
    }

    /**
     * The count goes in as a plain string, without digit grouping.
     */
    fun getLeftToUnloadLabel(count: Int = 0) =
        context.getString(R.string.get_left_to_unload_label, count.toString())

    fun finishComplete() =
        context.getString(R.string.courier_unloading_scanner_complete)

    // получение, форматирование и очистка валюты.
    private fun formatMoney(amount: Int, needSign: Boolean): String {
        // A new formatter is made on each call. The Russian locale sets the currency symbol and
        // grouping, and zero fraction digits keep whole amounts from showing a decimal part.
        val fmt = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
        fmt.maximumFractionDigits = 0
        var language = ""
        val moneyCount: Int

        // A sign is added only when needSign is set and the amount is nonzero. A negative amount
        // is formatted as its absolute value with a "- " prefix, and a positive one gets "+". In
        // all other cases the amount goes to the formatter as it is, with its own minus if it has
        // one.
        if (amount != 0 && needSign) {
            if (amount < 0) {
                moneyCount = abs(amount)
                language = "- "
            } else {
                moneyCount = amount
                language = "+"
            }
        } else {
            moneyCount = amount
        }

        val unedited = fmt.format(moneyCount)
        // The prefix is always followed by a space, so an unsigned result starts with a space. Any
        // "$" characters are removed from the formatted text.
        return "$language ${unedited.replace("$", "")}"
            .replace("$", "")
    }

    /**
     * Returns whatever AppCompatResources gives, which can be null.
     */
    fun getDrawable(@DrawableRes iconResource: Int): Drawable? = AppCompatResources.getDrawable(context, iconResource)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    fun getStringArray(@ArrayRes id: Int): Array<String> =
        context.resources.getStringArray(id)

    /**
     * The office address is first formatted into its own string, then passed as the third argument
     * of the loading-at template.
     */
    fun getBoxDeliveryInfo(loadingAtDate: String, loadingAtTime: String, officeAddress: String): String {
        return context.getString(R.string.courier_unloading_box_delivery_info_loading_at,
            loadingAtDate, loadingAtTime,
            getString(R.string.courier_unloading_box_delivery_info_address, officeAddress))
    }

    fun getServiceErrorTitle() =
        context.getString(R.string.error_service_title)

    fun getUserFarAwayFromWarehouseErrorMsg() =
        context.getString(R.string.courier_billing_kbt_far_away_from_warehouse_error)

    /**
     * The box count is grouped and placed in the orderCargo template. Zero is still shown, because
     * forceEmptyIfZero stays false.
     */
    fun getCargo(boxCount: Int) = getPrettyNumberQuantity(boxCount, R.string.orderCargo)
}
