package ru.wb.go.feature.kbtshifts.ui.intransit

import com.example.kbtshifts.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState
import ru.wb.go.feature.kbtshifts.ui.prejob.KSPhoneAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each dialog state to the owner fragment's views and child dialogs. requireContext and
 * getString need the fragment attached, so collect only while its view exists.
 */
internal class DialogStateCollector(
    private val owner: KbtShiftsIntransitFragment,
) : FlowCollector<KbtShiftsIntransitDialogState> {
    override suspend fun emit(value: KbtShiftsIntransitDialogState) {
                when (value) {
                    is KbtShiftsIntransitDialogState.ShowClientFollowCard -> {
                        owner.viewModel.unSelectedWarehouses()
                        showClientFollowCard(owner.ui, owner.viewModel::clientFollowDialogChange, owner.viewModel::tryCallClient, value)
                    }

                    is KbtShiftsIntransitDialogState.CloseClientFollowDialog -> {
                        owner.ui.orderInfo.show()
                        owner.ui.clientFollowCardLayout.root.hide()
                    }

                    is KbtShiftsIntransitDialogState.ShowCallClientDialog -> {
                        // Each new dialog replaces the stored reference, so later states act on
                        // the newest instance.
                        owner.callClientDialog = owner.getCallClientDialog({ owner.callClientDialogAction() }, value)
                        owner.callClientDialog?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowClientNearCard -> {
                        showClientNearCard(owner.ui, owner.viewModel::clientNearDialogChange, value)
                    }

                    is KbtShiftsIntransitDialogState.ShowCallStatusDialog -> {
                        owner.callClientStatusFragment = owner.getCallClientStatusDialog(
                            owner.viewModel::callClientStatus,
                            owner.viewModel::selectCallStatus,
                            value
                        )
                        owner.callClientStatusFragment?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowCallStatusRefundDialog -> {
                        // The card is hidden before the refund dialog opens. Both callbacks only
                        // show order info again, so it comes back whichever way the dialog closes.
                        owner.ui.clientFollowCardLayout.root.hide()
                        owner.callRefundClientStatusFragment = owner.getCallRefundClientStatusDialog(
                            {
                                owner.ui.orderInfo.show()
                            },
                            {
                                owner.ui.orderInfo.show()
                            },
                            value
                        )
                        owner.callRefundClientStatusFragment?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowConfirmFollowClient -> {
                        // Cancelling brings order info back. Confirming goes straight to the call
                        // attempt.
                        owner.baseDefaultDialogBottom =
                            owner.getConfirmFollowClientDialog(
                                {
                                    owner.ui.orderInfo.show()
                                },
                                {
                                    owner.viewModel.tryCallClient()
                                }
                            )
                        owner.baseDefaultDialogBottom?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowClientDownDialog -> {
                        owner.baseDefaultDialogBottomCheckBox = owner.getClientDownDialog(owner.viewModel::clientDownAction)
                        // This dialog uses plain show with the checkbox dialog's TAG rather than
                        // showOnce like the others.
                        owner.baseDefaultDialogBottomCheckBox?.show(owner.childFragmentManager,
                            BaseDefaultDialogBottomCheckBox.TAG
                        )
                    }

                    is KbtShiftsIntransitDialogState.CloseCallStatusDialog -> {
                        // Only the stored status dialog is dismissed. While the reference is null
                        // this does nothing.
                        owner.callClientStatusFragment?.dismiss()
                    }

                    is KbtShiftsIntransitDialogState.NoDialog -> {
                    }

                    is KbtShiftsIntransitDialogState.ShowWhInfo -> {
                        // The title is the string resource filled with the selected warehouse's
                        // name.
                        showWhInfoCard(
                            owner.ui,
                            owner.getString(
                                R.string.courier_selected_warehouse_title,
                                value.selectedWH.name
                            ),
                            value.selectedWH.address,
                            value.distance,
                            value.warehouseState,
                            value.routeList
                        )
                        // The contacts layer is shown only when contacts exist. Otherwise it is
                        // hidden, so contacts from an earlier warehouse never stay on screen.
                        if (value.selectedWH.whContactsInfo.contactExists()) {
                            owner.ui.warehouseInfoCard.contactsInfoLayer.contactsDescription.text =
                                value.selectedWH.whContactsInfo.description
                            // The adapter is rebuilt on every state so the list always holds the
                            // current warehouse's phones.
                            owner.ui.warehouseInfoCard.contactsInfoLayer.phones.adapter =
                                KSPhoneAdapter(
                                    owner.requireContext(),
                                    value.selectedWH.whContactsInfo.phones,
                                    owner.callWhContactItem()
                                )
                            owner.ui.warehouseInfoCard.contactsInfoLayer.whWorkTime.text =
                                value.selectedWH.whContactsInfo.whWorkTime
                            owner.ui.warehouseInfoCard.contactsInfoLayer.root.show()
                        } else {
                            owner.ui.warehouseInfoCard.contactsInfoLayer.root.hide()
                        }
                    }

                    is KbtShiftsIntransitDialogState.CloseWhInfoDialog -> {
                        // The card is hidden first, then order info is shown in its place.
                        owner.ui.warehouseInfoCard.root.hide()
                        owner.ui.orderInfo.show()
                    }
                }

            }
}
