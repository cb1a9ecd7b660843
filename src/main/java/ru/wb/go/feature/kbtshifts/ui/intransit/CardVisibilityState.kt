/*
 * Three exclusive states for which card, if any, is visible.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

sealed interface CardVisibilityState {
    object NearCardShown: CardVisibilityState
    object FollowCardShown: CardVisibilityState
    object AllCardHidden: CardVisibilityState
}
