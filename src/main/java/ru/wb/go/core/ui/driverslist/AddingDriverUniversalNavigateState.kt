/*
 * Navigation events the add-driver view model emits: loading, failure, or success carrying
 * AddingData.
 */
package ru.wb.go.core.ui.driverslist

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class AddingDriverUniversalNavigateState : NavigationAction {
  data class NavigateToSuccess(val data: AddingData) : NavigationAction
  object Loading : NavigationAction
  object Error : NavigationAction
}
