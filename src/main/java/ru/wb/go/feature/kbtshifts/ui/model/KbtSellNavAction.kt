/*
 * Sealed set of navigation actions; ToIntransit is its sole member.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed class KbtSellNavAction{
    object ToIntransit : KbtSellNavAction()
}
