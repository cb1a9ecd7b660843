/*
 * Builds and shows the addresses bottom sheet for a courier order: the destination comes from the
 * order UI state, the departure point from the warehouse selected in the fragment's view model.
 * The sheet is shown once under its tag.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.courierorders.CourierOrderDetailsInfoUIState
import ru.wb.go.core.utils.extensions.showOnce

internal class AddressesSheetHandler(
    private val state: CourierOrderDetailsInfoUIState,
    private val fragment: CourierWarehousesMsFragment,
    private val strDistance: String
) : () -> Unit {
    override fun invoke() {
        // state must be InitOrderDetails or the cast throws; the cast then smart-casts the other
        // state reads. Missing coordinates become 0.0, and with no selected warehouse its name and
        // address stay null.
        AddressesMsFragmentBottomSheet.newInstanceWithArgs(
           AddressesWhMsData(
               toName = (state as CourierOrderDetailsInfoUIState.InitOrderDetails).targetName,
               toAddress = state.warehouseFullAddress,
               toLatitude = state.goPoint?.latitude ?: 0.0,
               toLongitude = state.goPoint?.longitude ?: 0.0,
               fromName = fragment.viewModel.selectedWH?.name,
               fromAddress = fragment.viewModel.selectedWH?.address,
               fromLatitude = fragment.viewModel.selectedWH?.point?.latitude ?: 0.0,
               fromLongitude = fragment.viewModel.selectedWH?.point?.longitude ?: 0.0,
               distance = strDistance,
               averageDeliveryTime = state.averageDeliveryTime,
           )
        ).showOnce(fragment.childFragmentManager, AddressesMsFragmentBottomSheet.TAG)
    }

}
