package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.courierorders.CourierOrderDetailsInfoUIState
import ru.wb.go.core.utils.extensions.showOnce

internal class AddressesSheetHandler(
    private val state: CourierOrderDetailsInfoUIState,
    private val fragment: CourierWarehousesMsFragment,
    private val strDistance: String
) : () -> Unit {
    override fun invoke() {
        AddressesMsFragmentBottomSheet.newInstanceWithArgs(
           AddressesWhMsData(
               targetAddress = (state as CourierOrderDetailsInfoUIState.InitOrderDetails).targetName,
               targetOfficeAddress = state.warehouseFullAddress,
               targetOfficePointLat = state.goPoint?.latitude ?: 0.0,
               targetOfficePointLon = state.goPoint?.longitude ?: 0.0,
               warehouseName = fragment.viewModel.selectedWH?.name,
               warehouseFullAddress = fragment.viewModel.selectedWH?.address,
               warehousePointLat = fragment.viewModel.selectedWH?.point?.latitude ?: 0.0,
               warehousePointLon = fragment.viewModel.selectedWH?.point?.longitude ?: 0.0,
               travelDistance = strDistance,
               travelTime = state.averageDeliveryTime,
           )
        ).showOnce(fragment.childFragmentManager, AddressesMsFragmentBottomSheet.TAG)
    }

}
