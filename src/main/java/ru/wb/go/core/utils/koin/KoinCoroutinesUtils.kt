/*
 * Supplies Koin named qualifiers "io" and "default", so definitions and injection sites share the
 * same strings.
 */
package ru.wb.go.core.utils.koin

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object KoinCoroutinesUtils {

    private const val IO: String = "io"
    private const val DEFAULT: String = "default"

    fun getIOQualifier(): StringQualifier = named(IO)

    fun getDefaultQualifier(): StringQualifier = named(DEFAULT)
}
