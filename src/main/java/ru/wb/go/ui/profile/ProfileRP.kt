/*
 * Resource provider for the profile screen, adding nothing to its base.
 */
package ru.wb.go.ui.profile

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class ProfileRP(context: Context): BaseServicesResourceProvider(context)
