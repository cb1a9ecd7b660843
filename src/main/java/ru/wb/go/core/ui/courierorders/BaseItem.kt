/*
 * Contract for list items that expose a mutable integer view id.
 */
package ru.wb.go.core.ui.courierorders

interface BaseItem {
    var idView: Int
}
