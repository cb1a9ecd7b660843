package ru.wb.go.feature.kbtshifts.ui.intransit

import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

// The fragment's binding is private, so it is handed in as a provider read at call time.
class HandleRefundClientStatusAction(
    private val fragment: KbtShiftsIntransitFragment,
    private val ui: () -> KbtShiftsIntransitFragmentBinding,
): (ClientStatus) -> Unit {
    /**
     * The view model is told first, then the same view swap as SwitchToClientFollowCardAction;
     * ui() is read fresh for each view access.
     */
    override fun invoke(status: ClientStatus) {
        fragment.viewModel.callRefundClientStatusHandler(status)
        ui().orderInfo.hide()
        ui().clientFollowCardLayout.root.show()

    }

}
