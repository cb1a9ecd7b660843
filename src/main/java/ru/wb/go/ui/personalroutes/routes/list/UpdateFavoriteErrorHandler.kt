/*
 * Error callback that sends every Throwable to the view model's performErrorValidation as it is.
 */
package ru.wb.go.ui.personalroutes.routes.list

private class UpdateFavoriteErrorHandler(
    private val viewModel: PersonalRouteListViewModel
) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        viewModel.performErrorValidation(p0)
    }
}
