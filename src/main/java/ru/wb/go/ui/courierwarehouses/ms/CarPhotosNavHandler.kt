/*
 * Navigates from the warehouses fragment to the car photos destination through the navigateSafe
 * extension.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.R
import ru.wb.go.core.utils.extensions.navigateSafe

internal class CarPhotosNavHandler(
    private val fragment: CourierWarehousesMsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigateSafe(R.id.carPhotosFragment)
    }
}
