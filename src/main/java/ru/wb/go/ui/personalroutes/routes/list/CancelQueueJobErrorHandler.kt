/*
 * Forwards a failed queue cancellation's throwable to the view model's performErrorValidation, so
 * the view model handles that error.
 */
package ru.wb.go.ui.personalroutes.routes.list

class CancelQueueJobErrorHandler(
    private val viewModel: PersonalRouteListViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.performErrorValidation(throwable)
    }
}
