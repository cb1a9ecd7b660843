/*
 * Error callback that forwards the Throwable to the view model's performErrorValidation.
 */
package ru.wb.go.ui.personalroutes.routes.list

private class OnClearedErrorHandler(
    private val viewModel: PersonalRouteListViewModel
) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) =
        viewModel.performErrorValidation(p0)
}
