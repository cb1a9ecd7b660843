/*
 * A ProgressBar that notifies one registered listener each time setProgress is called.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ProgressBarWithListener : ProgressBar {
    /**
     * Only one listener is held, so setting a new one replaces the old one.
     */
    private var listener: OnMyProgressBarChangeListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    interface OnMyProgressBarChangeListener {
        fun onProgressChanged(myProgressBar: ProgressBarWithListener)
    }

    fun setOnMyProgressBarChangeListener(l: OnMyProgressBarChangeListener) {
        listener = l
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)

        // This runs after super, so the listener reads the progress as stored. It fires on every
        // call, even when the value is unchanged.
        listener?.onProgressChanged(this)
    }
}
