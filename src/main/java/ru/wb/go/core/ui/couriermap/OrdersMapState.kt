/*
 * Closed set of values for an orders map: some say what to show and some say what to do next.
 * Singleton objects carry no data. Data classes carry what their case needs, such as a warehouse
 * item with its distance, car info, a door code or Wi-Fi details. Because the class is sealed, a
 * `when` over it can cover every case without an else branch.
 */
package ru.wb.go.core.ui.couriermap

import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.courierorders.CarInfoState

sealed class OrdersMapState {

    object DeliveryTypeSelected: OrdersMapState()
    /**
     * Only the warehouse address must be given. Distance defaults to null and the favourite routes
     * button to visible.
     */
    data class InitOrders(
        val warehouseAddress: String?,
        val distance: String? = null,
        val isReturnBoxDelivery: Boolean = false,
        val isVisibleFavoriteRoutesBtn: Boolean = true
    ) : OrdersMapState()

    data class InitWH(
        val isDeliveryBox: Boolean
    ) : OrdersMapState()
    object DeselectWH : OrdersMapState()
    data class SelectedWH(
        val selectedWH: WarehouseItem,
        val distance: String
    ) : OrdersMapState()

    data class OpenRoutes(val whId: Int) : OrdersMapState()

    object ToRegistrationDialog : OrdersMapState()
    object ToOooBanConfirmDialogDialog : OrdersMapState()
    data class OrderDetail(
        val isDemo: Boolean
    ) : OrdersMapState()

    data class SetCarNumber(
        val carInfo: CarInfoState
    ) : OrdersMapState()

    data class ChangeCarNumber(
        val carInfo: CarInfo,
        val isReturnBoxTask: Boolean
    ): OrdersMapState()

    /**
     * Order defaults to null, so this case can be built from car info alone.
     */
    data class ChangeCarNumberAndGoToOrder(
        val carInfo: CarInfo,
        val isReturnBoxTask: Boolean = false,
        val order: CourierOrderLocalEntity? = null
    ) : OrdersMapState()

    object NavigateToRegistration : OrdersMapState()
    object HideOfficeInfo: OrdersMapState()
    object AskForCarPhoto : OrdersMapState()

    /**
     * avgTime is the only nullable field in this case.
     */
    data class ShowOfficeInfo(
        val icon: Int,
        val address: String,
        val workTime: String,
        val avgTime: String?
    ) : OrdersMapState()

    data class ShowReturnOfficeInfo(
        val card: ReturnOfficeInfoCard
    ) : OrdersMapState()

    data class ShowDoorKeyCode(
        val code: String,
        val officeId: Int,
        val isOut: Boolean,
        val address: String,
        val whID: Int
    ): OrdersMapState()
    data class ShowDoorWifi(
        val officeId: Int,
        val address: String,
        val whID: Int,
        val wifi: DoorLockWiFiInfo,
        val orderID: Long
    ): OrdersMapState()

    data class KbtShiftBtn(
        val enabled: Boolean
    ): OrdersMapState()

    /**
     * isKtask comes first and has a default, so leaving it out means isSuperVisor must be passed
     * by name, e.g. NavigateToTimer(isSuperVisor = true).
     */
    data class NavigateToTimer(
        val isKtask: Boolean = false,
        val isSuperVisor: Boolean
    ): OrdersMapState()

    data class SelectDeliveryType(
        val deliveryType: String,
        val isKBTEnabled: Boolean,
        val isMGTEnabled: Boolean,
        val isMSEnabled: Boolean,
        val isBoxEnabled: Boolean
    ): OrdersMapState()

    object CloseOrder: OrdersMapState()
    /**
     * Unlike the object cases, this hide case carries a flag, so two instances are equal only when
     * hideHint matches.
     */
    data class HideReturnOfficeInfo(val hideHint: Boolean) : OrdersMapState()
}
