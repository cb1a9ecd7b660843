/*
 * Lists the closed set of states the prejob screen can take. Object states carry no data, the
 * route and confirmation states carry date strings, and ShowWH carries a warehouse summary.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

sealed class KbtShiftPrejobUiState {
    object OnRouteShow: KbtShiftPrejobUiState()
    object GotoLoading: KbtShiftPrejobUiState()
    object NotAssignedTask: KbtShiftPrejobUiState()

    object NoState: KbtShiftPrejobUiState()

    data class OnRoute(val dt: String): KbtShiftPrejobUiState()
    data class AssignedRoute(val dt: String, val serverDt: String): KbtShiftPrejobUiState()
    data class Confirmed(val dt: String): KbtShiftPrejobUiState()
    object Holiday: KbtShiftPrejobUiState()

    data class ShowWH(val wh: KbtShiftWh): KbtShiftPrejobUiState()
    data class WaitingOperator(val title: String): KbtShiftPrejobUiState()
}
