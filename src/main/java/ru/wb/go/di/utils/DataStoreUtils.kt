/*
 * Holds the Koin qualifier named "self_park", which is rebuilt on each access.
 */
package ru.wb.go.di.utils

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object DataStoreUtils {

    private const val SELF_PARK = "self_park"

    val selfParkQualifier: StringQualifier
        get() = named(SELF_PARK)
}
