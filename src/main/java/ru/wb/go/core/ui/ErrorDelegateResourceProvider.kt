/*
 * Shared services provider with nothing added, exposing the context as a public property.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class ErrorDelegateResourceProvider(val context: Context) :
    BaseServicesResourceProvider(context)
