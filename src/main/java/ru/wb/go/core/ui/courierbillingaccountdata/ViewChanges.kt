/*
 * Bundles a text input layout, its edit text and the query type they stand for into one value.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataQueryType

data class ViewChanges(
    val textLayout: TextInputLayout,
    val text: EditText,
    val type: CourierBillingAccountDataQueryType,
)
