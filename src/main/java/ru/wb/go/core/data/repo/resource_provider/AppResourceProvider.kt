/*
 * Supplies the localized text for a bank operation cancelled by the user, on top of the base
 * services provider.
 */
package ru.wb.go.core.data.repo.resource_provider

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class AppResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    fun getBankCancelByUser(): String = context.getString(R.string.bank_cancel_by_user)
}
