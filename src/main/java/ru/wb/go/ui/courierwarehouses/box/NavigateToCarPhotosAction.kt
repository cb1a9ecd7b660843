package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.R
import ru.wb.go.core.utils.extensions.navigateSafe

/**
 * Колбэк для перехода к экрану фотографий автомобиля ([R.id.carPhotosFragment]).
 */
internal class NavigateToCarPhotosAction(
    private val fragment: CourierWarehousesBoxFragment,
) : () -> Unit {
    override fun invoke() {
        // Only the destination id is given. No arguments are passed to the car photos screen.
        fragment.navigateSafe(
            R.id.carPhotosFragment,
        )
    }
}
