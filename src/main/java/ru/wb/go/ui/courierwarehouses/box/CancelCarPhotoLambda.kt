/*
 * No-argument callback that logs the car-photo cancellation through the view model, then navigates
 * the fragment to the box loading screen.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.utils.extensions.navigateSafe

internal class CancelCarPhotoLambda(
    private val fragment: CourierWarehousesBoxFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.sendCancelCarPhotoLog()
        fragment.navigateSafe(CourierWarehousesBoxFragmentDirections.actionCourierWarehousesBoxFragmentToKBoxLoadingFragment2())
    }

}
