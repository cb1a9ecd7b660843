/*
 * Applies the in-transit UI state to the fragment's views. Init only sets the complete-order
 * button's background. NewCallStatus refreshes the client follow card's status text and its two
 * buttons. It shows order info again when the state asks for the near-client view to close. The
 * viewBinding used for the button is passed in separately from owner.ui, which holds the card
 * views.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.core.content.ContextCompat
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding
import ru.wb.go.core.utils.seClientCallStatus
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitUIState

internal class KbtStateObserver(
    private val viewBinding: KbtShiftsIntransitFragmentBinding,
    private val owner: KbtShiftsIntransitFragment,
) : Function1<KbtShiftsIntransitUIState, Unit> {
    override fun invoke(value: KbtShiftsIntransitUIState) {
                when (value) {
                    is KbtShiftsIntransitUIState.Init -> {
                        // isComplete picks one of two drawables: the success style when true, the
                        // default style when false.
                        if (value.isComplete) {
                            viewBinding.completeOrderButton.background = ContextCompat.getDrawable(owner.requireContext(), R.drawable.button_app_round_corner_success)
                        } else {
                            viewBinding.completeOrderButton.background = ContextCompat.getDrawable(owner.requireContext(), R.drawable.button_app_round_corner_default)
                        }
                    }

                    is KbtShiftsIntransitUIState.NewCallStatus -> {
                        owner.ui.clientFollowCardLayout.let {
                            // The status text and the select-status button are passed together, so
                            // the status helper can update both.
                            it.clientStatusText.seClientCallStatus(
                                value.status,
                                it.selectStatusBtn
                            )
                            it.goToClientButton.isEnabled = value.isGotoBtnEnabled
                            it.selectStatusBtn.isEnabled = value.isSelectCallStatusEnabled
                        }
                        // Order info is only shown here, never hidden; when closeNearClient is
                        // false it keeps its current visibility.
                        if (value.closeNearClient) {
                            owner.ui.orderInfo.show()
                        }
                    }

                }
            }
}
