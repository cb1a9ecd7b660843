/*
 * Two singleton signals that mark a refresh as in progress or succeeded.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed interface RefreshLoadingAction {
    object Loading : RefreshLoadingAction
    object Success : RefreshLoadingAction
}
