/*
 * Shows a countdown string supplied from outside and, once finished, swaps the timer text for a
 * warning icon and a fixed description. It does no timing itself, so the caller must call
 * initTimer on each tick and setCompletedTimer at the end.
 */
package ru.wb.go.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.core.ui.databinding.GoodsCountdownTimerViewBinding
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ui: GoodsCountdownTimerViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.goods_countdown_timer_view, this, true)
        ui = GoodsCountdownTimerViewBinding.bind(this)
    }

    fun initTimer(formattedString: String) {
        ui.timer.text = formattedString
    }

    /**
     * Nothing here shows the timer again, so later initTimer calls only update hidden text.
     */
    fun setCompletedTimer() {
        ui.timer.hide()
        ui.exclamationIcon.show()
        ui.textDescription.text =
            context.getString(R.string.kbt_client_follow_cancel_drive_due_to_client_button_text)
    }
}
