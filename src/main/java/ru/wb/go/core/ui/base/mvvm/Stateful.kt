/*
 * Contract for an object that holds a current state, an observable stream of that state, and a
 * stream of navigation actions.
 */
package ru.wb.go.core.ui.base.mvvm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Stateful<State> {

    val state: State

    val stateFlow: StateFlow<State>

    val navigateFlow: Flow<NavigationAction>

    fun updateState(transform: State.(State) -> State)
}
