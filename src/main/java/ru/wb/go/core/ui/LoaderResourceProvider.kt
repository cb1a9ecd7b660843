/*
 * Shared services provider without further members, kept as its own type.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class LoaderResourceProvider(context: Context) : BaseServicesResourceProvider(context)
