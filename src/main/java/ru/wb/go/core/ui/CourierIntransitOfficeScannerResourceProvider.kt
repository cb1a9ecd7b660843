/*
 * Adds one getter to the shared services provider, returning the office scanner title from
 * resources on each read.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierIntransitOfficeScannerResourceProvider(
    private val context: Context
) : BaseServicesResourceProvider(context) {

    val label: String
        get() = context.getString(R.string.courier_intransit_office_scanner_title)
}
