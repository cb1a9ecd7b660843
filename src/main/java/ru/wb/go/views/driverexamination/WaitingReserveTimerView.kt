/*
 * Shows a countdown by splitting milliseconds into hour, minute and second text views.
 * Construction sets each view to a zero value, and callers then push times through updateTimer,
 * which forwards non-null values to setTime.
 */
package ru.wb.go.views.driverexamination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.TimeUnit
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.leadingZero
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.databinding.ViewWaitingReserveTimerBinding

class WaitingReserveTimerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.waitingReserveTimerViewStyle,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        ViewWaitingReserveTimerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        obtainStyledAttributes(attributeSet, R.styleable.WaitingReserveTimerView, defStyleAttr, 0).recycle()
        defaultValues()
    }

    private fun defaultValues() {
        binding.apply {
            hourTextView.text = "0".leadingZero()
            minuteTextView.text = "0".leadingZero()
            secondTextView.text = "0".leadingZero()
        }
    }

    /**
     * A null time leaves the displayed values untouched and returns null. Any other value updates
     * the views and returns Unit.
     */
    fun updateTimer(time: Long?): Unit? {
        return time?.let {
            setTime(it)
        }
    }

    /**
     * Hours are not wrapped, while minutes and seconds keep the remainder modulo 60. For example,
     * 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
     */
    private fun setTime(timeLeftInMillis: Long) {
        binding.apply {
            hourTextView.text = TimeUnit.MILLISECONDS.toHours(timeLeftInMillis).toString().leadingZero()
            minuteTextView.text = ((TimeUnit.MILLISECONDS.toMinutes(timeLeftInMillis) % 60)
                .toString()).leadingZero()
            secondTextView.text = ((TimeUnit.MILLISECONDS.toSeconds(timeLeftInMillis) % 60)
                .toString()).leadingZero()
        }
    }
}
