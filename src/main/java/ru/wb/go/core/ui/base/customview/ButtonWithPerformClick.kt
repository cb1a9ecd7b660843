/*
 * A button that runs the normal click handling and then reports every click as handled. By default
 * it is styled from the attachmentViewStyle theme attribute.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import ru.wb.go.core.ui.R

/**
 * Button with performClick() method available
 */
class ButtonWithPerformClick @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.attachmentViewStyle
) : AppCompatButton(
    context,
    attributeSet,
    defStyleAttr
) {

    override fun performClick(): Boolean {
        // The result of super is ignored, so true is returned even when no listener handled the
        // click.
        super.performClick()
        return true
    }

}
