package ru.wb.go.core.ui.courierbillingaccountselector

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner that tells a listener when its dropdown opens and closes.
 */
class CourierBillingAccountSelectorSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    interface OnSpinnerEventsListener {
        fun onSpinnerOpened(spinner: Spinner)
        fun onSpinnerClosed(spinner: Spinner)
    }

    private var listener: OnSpinnerEventsListener? = null
    private var isOpened = false

    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener) {
        listener = onSpinnerEventsListener
    }

    override fun performClick(): Boolean {
        isOpened = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    // The dropdown takes the window focus while shown; getting it back means it closed.
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (isOpened && hasWindowFocus) {
            isOpened = false
            listener?.onSpinnerClosed(this)
        }
    }
}
