/*
 * Supplies localized validation error texts for billing form fields, read from string resources:
 * an empty field, incomplete input, input with non-Russian letters and an incorrect value.
 */
package ru.wb.go.core.data.repo.resource_provider

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierBillingResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    fun getEmptyFieldErrorMsg(): String = context.getString(R.string.error_empty_field)

    fun getFieldInputNotFullErrorMsg(): String = context.getString(R.string.error_field_input_not_full)

    fun getFieldInputOnlyRussianLettersErrorMsg(): String = context.getString(R.string.error_field_only_russian_letters)

    fun getIncorrectFieldErrorMsg(): String = context.getString(R.string.error_incorrect_field)
}
