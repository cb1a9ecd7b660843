/*
 * Turns each dialog state from a flow into changes on the owning fragment. Cards in the fragment's
 * binding are shown or hidden in place, and bottom dialogs come from the fragment's factory
 * methods and are attached to its child fragment manager. Callback objects built around either the
 * fragment or its view model go into each card or dialog, so user actions lead back there. Created
 * dialogs are kept in fields of the fragment, which lets a later state such as
 * CloseCallStatusDialog dismiss the one that is open.
 */
package ru.wb.go.ui.courierintransit.kbt

import kotlinx.coroutines.flow.FlowCollector
import ru.wb.go.R
import ru.wb.go.core.ui.WhFinishedInfoBottomSheetDialog
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.feature.kbtshifts.ui.prejob.KSPhoneAdapter
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

/**
 * Обрабатывает состояния диалогов экрана [GoodsIntransitFragment].
 */
internal class GoodsIntransitDialogStateCollector(
    private val owner: GoodsIntransitFragment,
) : FlowCollector<KbtIntransitDialogState> {
    /**
     * Each state gets its own branch. NoDialog leaves the screen as it is.
     */
    override suspend fun emit(value: KbtIntransitDialogState) {
        when (value) {
            is KbtIntransitDialogState.ShowClientFollowCard -> {
                // The follow card gets two view-model callbacks, one for its action and one for
                // choosing a call status, plus the state itself as the card data.
                owner.ui.showClientFollowCard(
                    ClientFollowCardCallback(owner.viewModel),
                    ClientFollowCardSelectCallback(owner.viewModel),
                    value
                )
            }

            is KbtIntransitDialogState.CloseClientFollowDialog -> {
                // Closing the follow card brings order info back into view in its place.
                owner.ui.clientFollowCardLayout.root.hide()
                owner.ui.orderInfo.show()
            }

            is KbtIntransitDialogState.ShowCallClientDialog ->
                owner.callClientDialog = owner.getCallClientDialog(
                    onSuccessClicked = CallClientDialogCallback(owner),
                    state = value
                )?.apply { showOnce(owner.childFragmentManager) }
            is KbtIntransitDialogState.ShowClientNearCard -> {
                // Unlike the follow card, the near card takes a single view-model callback.
                owner.ui.showClientNearCard(
                    ClientNearCardCallback(owner.viewModel),
                    value
                )
            }

            is KbtIntransitDialogState.ShowCallStatusDialog -> {
                // Both the follow card and order info are hidden before the status dialog opens,
                // so neither stays visible behind it.
                owner.ui.clientFollowCardLayout.root.hide()
                owner.ui.orderInfo.hide()

                // Checking the client code goes to the view model, while confirm, reject and close
                // go to the fragment. A null from the factory skips showing and stores null, so a
                // later CloseCallStatusDialog has nothing to dismiss.
                owner.callClientStatusFragment = owner.getCallClientStatusDialog(
                    onConfirmButtonClicked = CallClientStatusConfirmCallback(owner),
                    onCheckValidClientCode = CallClientStatusViewModelCallback(owner.viewModel),
                    onRejectButtonClicked = CallClientStatusRejectCallback(owner),
                    onCloseDialog = CallClientStatusCloseCallback(owner),
                    state = value
                )?.apply { showOnce(owner.childFragmentManager) }
            }

            is KbtIntransitDialogState.ShowCallStatusRefundDialog -> {
                // This is the same hiding as for the call status dialog.
                owner.ui.clientFollowCardLayout.root.hide()
                owner.ui.orderInfo.hide()

                // The reject and confirm callbacks are passed by position, so their order must
                // match the factory's parameters. Only onCloseDialog is named.
                owner.callRefundClientStatusFragment = owner.getCallRefundClientStatusDialog(
                    CallRefundStatusRejectCallback(owner),
                    CallRefundStatusConfirmCallback(owner),
                    value,
                    onCloseDialog = CallRefundStatusCloseCallback(owner)
                )?.apply { showOnce(owner.childFragmentManager) }
            }

            is KbtIntransitDialogState.ShowConfirmFollowClient -> {
                // The result replaces whatever baseDefaultDialogBottom held before.
                owner.baseDefaultDialogBottom = owner.getConfirmFollowClientDialog(
                    ConfirmFollowClientRejectCallback(owner),
                    ConfirmFollowClientConfirmCallback(owner)
                )?.apply { showOnce(owner.childFragmentManager) }
            }

            is KbtIntransitDialogState.ShowClientDownDialog -> {
                // Unlike the other dialogs, this one is shown with plain show and the class TAG
                // rather than showOnce.
                owner.baseDefaultDialogBottomCheckBox = owner.getClientDownDialog(
                    ClientDownCallback(owner.viewModel)
                )?.apply {
                    show(owner.childFragmentManager, BaseDefaultDialogBottomCheckBox.TAG)
                }
            }

            is KbtIntransitDialogState.CloseCallStatusDialog -> {
                // Only the call status dialog is dismissed here. The refund dialog kept in
                // callRefundClientStatusFragment is left open.
                owner.callClientStatusFragment?.dismiss()
            }

            is KbtIntransitDialogState.NoDialog -> {}
            is KbtIntransitDialogState.ShowWhInfo -> {
                // The title is formatted from a string resource with the warehouse name. The
                // address, distance and isCanComplete pass through unchanged.
                owner.ui.showWhInfoCard(
                    owner.getString(R.string.courier_selected_warehouse_title, value.selectedWH.name),
                    value.selectedWH.address,
                    value.distance,
                    value.isCanComplete
                )

                // The contacts layer is hidden when no contact exists, so contacts from a
                // warehouse shown earlier do not linger on the card.
                if (value.selectedWH.whContactsInfo.contactExists()) {
                    owner.ui.warehouseInfoCard.contactsInfoLayer.contactsDescription.text =
                        value.selectedWH.whContactsInfo.description
                    // A new adapter is built on each state, with the phone list and the click
                    // handler from callWhContactItem.
                    owner.ui.warehouseInfoCard.contactsInfoLayer.phones.adapter =
                        KSPhoneAdapter(owner.requireContext(), value.selectedWH.whContactsInfo.phones, owner.callWhContactItem())
                    owner.ui.warehouseInfoCard.contactsInfoLayer.root.show()
                } else {
                    owner.ui.warehouseInfoCard.contactsInfoLayer.root.hide()
                }
            }
            is KbtIntransitDialogState.CloseWhInfoDialog -> {
                // The whole warehouse card is hidden, not just its contacts layer, and order info
                // is shown again.
                owner.ui.warehouseInfoCard.root.hide()
                owner.ui.orderInfo.show()
            }
            is KbtIntransitDialogState.ShowWhFinishedDialog ->
                WhFinishedInfoBottomSheetDialog
                    .newInstance(value.whName)
                    .show(owner.childFragmentManager, WhFinishedInfoBottomSheetDialog.TAG)
        }
    }
}
