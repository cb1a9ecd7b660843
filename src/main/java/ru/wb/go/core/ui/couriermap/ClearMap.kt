/*
 * Declares a singleton with no members, so only its identity carries meaning.
 */
package ru.wb.go.core.ui.couriermap

object ClearMap
