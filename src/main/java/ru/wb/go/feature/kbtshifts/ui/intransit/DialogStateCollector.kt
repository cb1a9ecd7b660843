/*
 * Collects dialog states from the in-transit fragment and turns each one into view changes on the
 * fragment. Some states only show or hide parts of the fragment's ui binding. Others build a
 * bottom-sheet dialog through the fragment's factory methods, store it in a fragment field and
 * show it with the child fragment manager. Because the dialogs are stored, later states can reach
 * them: CloseCallStatusDialog dismisses the one kept in callClientStatusFragment. The action
 * objects passed in wrap either the view model or the fragment, so the user's choices in a card or
 * dialog go back to the same view model that emits these states.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import com.example.kbtshifts.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState
import ru.wb.go.feature.kbtshifts.ui.prejob.KSPhoneAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class DialogStateCollector(
    private val owner: KbtShiftsIntransitFragment,
) : FlowCollector<KbtShiftsIntransitDialogState> {
    override suspend fun emit(value: KbtShiftsIntransitDialogState) {
                when (value) {
                    is KbtShiftsIntransitDialogState.ShowClientFollowCard -> {
                        // unSelectedWarehouses runs on the view model before the client follow
                        // card is drawn, and the card's two buttons are wired to view model
                        // actions.
                        owner.viewModel.unSelectedWarehouses()
                        owner.ui.showClientFollowCard(ConfirmFollowToClientAction(owner.viewModel), MoveToSelectedObjectAction(owner.viewModel), value)
                    }

                    is KbtShiftsIntransitDialogState.CloseClientFollowDialog -> {
                        // Order info and the client follow card take turns on screen, so closing
                        // the card restores order info.
                        owner.ui.orderInfo.show()
                        owner.ui.clientFollowCardLayout.root.hide()
                    }

                    is KbtShiftsIntransitDialogState.ShowCallClientDialog -> {
                        // The dialog is kept in the fragment field before it is shown, so the
                        // fragment can still reach it after it is on screen.
                        owner.callClientDialog = owner.getCallClientDialog(CallStatusButtonAction(owner), value)
                        owner.callClientDialog?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowClientNearCard -> {
                        owner.ui.showClientNearCard(GotoSellAction(owner.viewModel), value)
                    }

                    is KbtShiftsIntransitDialogState.ShowCallStatusDialog -> {
                        // The set-status and code-check actions both call the view model. Keeping
                        // this dialog in callClientStatusFragment is what lets
                        // CloseCallStatusDialog dismiss it later.
                        owner.callClientStatusFragment = owner.getCallClientStatusDialog(
                            SetNewCallStatusAction(owner.viewModel),
                            CheckValidCodeOnCallStatusAction(owner.viewModel),
                            value
                        )
                        owner.callClientStatusFragment?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowCallStatusRefundDialog -> {
                        // The card is hidden before the refund dialog opens. Closing shows order info
                        // again; a chosen status is saved and the card comes back with it.
                        owner.ui.clientFollowCardLayout.root.hide()
                        // HandleRefundClientStatusAction gets the ui through a lambda rather than
                        // as a value, so the binding is read when a status is chosen, not when the
                        // dialog is built.
                        owner.callRefundClientStatusFragment = owner.getCallRefundClientStatusDialog(
                            {
                                owner.ui.orderInfo.show()
                            },
                            HandleRefundClientStatusAction(owner) { owner.ui },
                            value
                        )
                        owner.callRefundClientStatusFragment?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowConfirmFollowClient -> {
                        // Cancelling brings order info back. Confirming starts the trip and opens the
                        // near card.
                        owner.baseDefaultDialogBottom =
                            owner.getConfirmFollowClientDialog(
                                {
                                    owner.ui.orderInfo.show()
                                },
                                ShowClientNearCardAction(owner)
                            )
                        owner.baseDefaultDialogBottom?.showOnce(owner.childFragmentManager)
                    }

                    is KbtShiftsIntransitDialogState.ShowClientDownDialog -> {
                        // This dialog is shown with show and the fixed
                        // BaseDefaultDialogBottomCheckBox.TAG rather than showOnce, and each
                        // emission replaces the stored dialog with a new one.
                        owner.baseDefaultDialogBottomCheckBox = owner.getClientDownDialog(StopTripFromCountDownAction(owner.viewModel))
                        owner.baseDefaultDialogBottomCheckBox?.show(owner.childFragmentManager,
                            BaseDefaultDialogBottomCheckBox.TAG
                        )
                    }

                    is KbtShiftsIntransitDialogState.CloseCallStatusDialog -> {
                        // The safe call does nothing if no call status dialog has been stored yet.
                        owner.callClientStatusFragment?.dismiss()
                    }

                    is KbtShiftsIntransitDialogState.NoDialog -> {
                    }

                    is KbtShiftsIntransitDialogState.ShowWhInfo -> {
                        // The card title comes from a string resource formatted with the warehouse
                        // name. Address, distance, warehouse state and route list are passed to
                        // the card unchanged.
                        owner.ui.showWhInfoCard(
                            owner.getString(
                                R.string.courier_selected_warehouse_title,
                                value.selectedWH.name
                            ),
                            value.selectedWH.address,
                            value.distance,
                            value.warehouseState,
                            value.routeList
                        )
                        // The contacts layer is filled and shown only when contacts exist.
                        // Otherwise it is hidden, so contacts left from an earlier warehouse on
                        // the same card do not stay visible.
                        if (value.selectedWH.whContactsInfo.contactExists()) {
                            owner.ui.warehouseInfoCard.contactsInfoLayer.contactsDescription.text =
                                value.selectedWH.whContactsInfo.description
                            // Each phone row calls back through callWhContactItem from the
                            // fragment.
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
                        // Closing the warehouse card restores order info, the same swap used for
                        // the client follow card.
                        owner.ui.warehouseInfoCard.root.hide()
                        owner.ui.orderInfo.show()
                    }
                }

            }
}
