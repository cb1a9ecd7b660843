/*
 * Draws the delivery progress state onto the fragment binding. Init fills the counter and progress
 * bar, then picks one of three layouts from isComplete and allReturnFinished. NewCallStatus
 * updates the client follow card through owner.ui instead of the binding.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.seClientCallStatus
import ru.wb.go.databinding.GoodsIntransitFragmentBinding
import ru.wb.go.ui.courierintransit.kbt.intransit.KbtIntransitUIState

/**
 * Отображает состояние доставки КБТ на экране [GoodsIntransitFragment].
 */
internal class GoodsIntransitKbtStateHandler(
    private val binding: GoodsIntransitFragmentBinding,
    private val owner: GoodsIntransitFragment,
) : (KbtIntransitUIState) -> Unit {
    override fun invoke(value: KbtIntransitUIState) {
        when (value) {
            is KbtIntransitUIState.Init -> {
                // The bar uses totalClientCount as its maximum. For example, clientCount 3 with
                // totalClientCount 5 gives a bar three fifths full.
                binding.deliveryTotalCount.text = value.totalView
                binding.progressLimit.max = value.totalClientCount
                binding.progressLimit.progress = value.clientCount

                // There are three cases. If the delivery is complete and all returns are finished,
                // the bar turns green and only the success-styled complete button stays visible.
                // If it is complete but returns are pending, the bar turns yellow, both buttons
                // are hidden and the no-call info shows. If it is not complete, both buttons show
                // with the default background.
                if (value.isComplete) {
                    if (value.allReturnFinished) {
                        binding.progressLimit.progressTintList = ColorStateList.valueOf(
                            owner.resources.getColor(R.color.basicGreen, owner.context?.theme)
                        )

                        binding.completeOrderButton.background = ContextCompat.getDrawable(
                            owner.requireContext(),
                            R.drawable.button_app_round_corner_success
                        )
                        binding.addTaskButton.hide()
                        binding.completeOrderButton.show()
                        binding.noCallInfoGroup.hide()
                        binding.completeOrderButton.text =
                            owner.getString(R.string.complete_delivery)
                    } else {
                        // A yellow bar marks completion while returns are still outstanding.
                        binding.progressLimit.progressTintList = ColorStateList.valueOf(
                            owner.resources.getColor(R.color.yellow, owner.context?.theme)
                        )

                        binding.completeOrderButton.hide()
                        binding.addTaskButton.hide()
                        binding.noCallInfoGroup.show()
                    }
                } else {
                    // Here the default background replaces the success one that the finished case
                    // may have set. Tint and button text are not touched.
                    binding.addTaskButton.show()
                    binding.completeOrderButton.show()
                    binding.noCallInfoGroup.hide()
                    binding.completeOrderButton.background = ContextCompat.getDrawable(
                        owner.requireContext(),
                        R.drawable.button_app_round_corner_default
                    )
                }
            }
            is KbtIntransitUIState.NewCallStatus -> {
                val ui = owner.ui
                // The status text and the select button are handed together to seClientCallStatus.
                ui.clientFollowCardLayout.clientStatusText.seClientCallStatus(
                    value.status,
                    ui.clientFollowCardLayout.selectStatusBtn
                )
                // The enabled flags come straight from the state for both buttons.
                ui.clientFollowCardLayout.goToClientButton.isEnabled = value.isGotoBtnEnabled
                ui.clientFollowCardLayout.selectStatusBtn.isEnabled = value.isSelectCallStatusEnabled

                // When closeNearClient is false, the visibility of order info is left unchanged.
                if (value.closeNearClient) {
                    ui.orderInfo.show()
                }
            }
        }
    }
}
