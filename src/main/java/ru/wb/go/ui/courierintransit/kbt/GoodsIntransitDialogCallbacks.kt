package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

// Callbacks of the dialogs and cards that GoodsIntransitDialogStateCollector shows.

/** "Go to the client" on the client card: asks to confirm the trip. */
internal class ClientFollowCardCallback(private val viewModel: GoodsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.confirmFollowToClient()
    }
}

/** Card height change: keeps the selected object visible above the card. */
internal class ClientFollowCardSelectCallback(private val viewModel: GoodsIntransitViewModel) : (Float) -> Unit {
    override fun invoke(bottomPaddingOffset: Float) = viewModel.moveToSelectedObject(bottomPaddingOffset)
}

/** The automatic call to the client ended: the courier picks the call status next. */
internal class CallClientDialogCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() = owner.viewModel.callStatusButton(true)
}

/** "Go to sell" on the card of a client the courier has reached. */
internal class ClientNearCardCallback(private val viewModel: GoodsIntransitViewModel) : () -> Unit {
    override fun invoke() = viewModel.gotoSell()
}

/** A call status was chosen. */
internal class CallClientStatusConfirmCallback(private val owner: GoodsIntransitFragment) : (ClientStatus) -> Unit {
    override fun invoke(clientStatus: ClientStatus) {
        owner.viewModel.setNewCallStatus(clientStatus)
        owner.ui.clientFollowCardLayout.root.show()
        owner.ui.orderInfo.hide()
    }
}

/** The client code entered in the status dialog is checked. */
internal class CallClientStatusViewModelCallback(private val viewModel: GoodsIntransitViewModel) : () -> Unit {
    override fun invoke() = viewModel.checkValidCodeOnCallStatus()
}

/** The status dialog was declined: the client card comes back. */
internal class CallClientStatusRejectCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        owner.ui.clientFollowCardLayout.root.show()
        owner.ui.orderInfo.hide()
    }
}

/** The status dialog is gone: the client card comes back, unless the screen itself is gone. */
internal class CallClientStatusCloseCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        if (owner.view == null) return
        owner.ui.clientFollowCardLayout.root.show()
        owner.ui.orderInfo.hide()
    }
}

/** The refund status dialog was declined. */
internal class CallRefundStatusRejectCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        owner.ui.clientFollowCardLayout.root.show()
        owner.ui.orderInfo.hide()
    }
}

/** A refund status was chosen: the client card shows it. */
internal class CallRefundStatusConfirmCallback(private val owner: GoodsIntransitFragment) : (ClientStatus) -> Unit {
    override fun invoke(clientStatus: ClientStatus) {
        owner.viewModel.callRefundClientStatusHandler(clientStatus)
        owner.ui.orderInfo.hide()
        owner.ui.clientFollowCardLayout.root.show()
    }
}

/** The refund status dialog is gone, unless the screen itself is gone. */
internal class CallRefundStatusCloseCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        if (owner.view == null) return
        owner.ui.orderInfo.show()
    }
}

/** The courier does not go to the client after all. */
internal class ConfirmFollowClientRejectCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        owner.ui.orderInfo.show()
    }
}

/** The courier goes to the client: the trip starts and the near card opens. */
internal class ConfirmFollowClientConfirmCallback(private val owner: GoodsIntransitFragment) : () -> Unit {
    override fun invoke() {
        owner.viewModel.showClientNearCard(true)
    }
}

/** The client cannot be reached: the trip to it ends. */
internal class ClientDownCallback(private val viewModel: GoodsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopTripToClient()
    }
}
