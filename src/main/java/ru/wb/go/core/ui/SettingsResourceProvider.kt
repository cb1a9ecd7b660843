/*
 * Binds a Context to BaseServicesResourceProvider without adding or overriding any members.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class SettingsResourceProvider(context: Context) : BaseServicesResourceProvider(context)
