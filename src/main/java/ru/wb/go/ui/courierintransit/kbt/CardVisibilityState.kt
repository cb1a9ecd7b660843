/*
 * Three singleton states name which card is shown: near, follow or neither.
 */
package ru.wb.go.ui.courierintransit.kbt

internal sealed interface CardVisibilityState {

    object NearCardShown : CardVisibilityState

    object FollowCardShown : CardVisibilityState

    object AllCardHidden : CardVisibilityState
}
