/*
 * Builds the assigned-warehouse state and shows the help dialog for the self-park home screen. The
 * state builder passes the coming-time string through the resource provider to produce the title.
 * The help handler runs in the given fragment's scope, builds a bottom dialog from string
 * resources and wires its two buttons.
 */
package ru.wb.go.ui.driverexamination.home.state

import ru.wb.go.R
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.ui.driverexamination.home.resources.SelfParkHomeResourceProvider

object SelfParkHomeUiStateUtils {

    fun createAssignedStateFrom(
        warehouseInfo: WarehouseInfo,
        comingTime: String,
        resourceProvider: SelfParkHomeResourceProvider,
    ): SelfParkHomeUiState.AssignedWarehouse {
        // isHereClicked keeps its default false, so a freshly built state never reports a click.
        return SelfParkHomeUiState.AssignedWarehouse(
            title = resourceProvider.getComingTime(comingTime),
            warehouseInfo = warehouseInfo
        )
    }

    fun onNeedHelpClicked(fragment: BaseFragment) = with(fragment) {
        BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_error,
            getString(R.string.driver_examination_assigned_warehouse_need_help_dialog_title),
            getString(R.string.driver_examination_assigned_warehouse_need_help_dialog_positive_button),
            getString(R.string.driver_examination_assigned_warehouse_need_help_dialog_negarive_button),
            getString(R.string.driver_examination_assigned_warehouse_need_help_dialog_message)
        ).apply {
            // Confirm opens the chat before dismissing; reject only dismisses.
            setOnConfirmButtonListener {
                openChat()
                dismiss()
            }
            setOnRejectButtonListener {
                dismiss()
            }
        }.showOnce(childFragmentManager)

    }

}
