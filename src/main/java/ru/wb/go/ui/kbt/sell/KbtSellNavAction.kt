/*
 * Navigation events for the sell screen; only one destination exists.
 */
package ru.wb.go.ui.kbt.sell

sealed class KbtSellNavAction {
    object ToIntransit : KbtSellNavAction()
}
