/*
 * Holds two box type string codes, visible only within this module.
 */
package ru.wb.go.core.domain.network

internal object BoxType {
    const val RET_BOX = "RTRN"
    const val BOX = "TRBX"
}
