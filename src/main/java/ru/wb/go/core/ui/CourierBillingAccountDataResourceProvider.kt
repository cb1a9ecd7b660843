/*
 * Supplies the localized titles and validation error messages for the courier billing account
 * create and edit screens, on top of the shared services provider. Each property is a getter that
 * calls getString on the stored Context at every read rather than caching the text. As a result, a
 * configuration change is reflected on the next access, and repeated reads in a loop repeat the
 * lookup.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierBillingAccountDataResourceProvider(
    private val context: Context
) : BaseServicesResourceProvider(context) {

    val titleCreate: String
        get() = context.getString(R.string.courier_billing_account_create_title)

    val titleEdit: String
        get() = context.getString(R.string.courier_billing_account_edit_title)

    val accountExistsErrorMsg: String
        get() = context.getString(R.string.courier_billing_account_is_already_exists)

    val enterAccountTitle: String
        get() = context.getString(R.string.courier_billing_enter_account_number)

    val enterAccountTitleErrorMsg: String
        get() = context.getString(R.string.courier_billing_enter_account_number_error)

    val enterBikNumbersTitle: String
        get() = context.getString(R.string.courier_billing_enter_bik_numbers_title)

    val enterBikTitle: String
        get() = context.getString(R.string.courier_billing_enter_bik_title)

    val enterBikErrorMsg: String
        get() = context.getString(R.string.courier_billing_enter_bik_error)
}
