/*
 * Provides the registration error message string, on top of what the base services resource
 * provider offers.
 */
package ru.wb.go.core.ui

import android.content.Context

import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class AccessDeniedResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {
    val registrationErrorMsg: String
        get() = context.getString(R.string.app_access_denied_registration_error_msg)
}
