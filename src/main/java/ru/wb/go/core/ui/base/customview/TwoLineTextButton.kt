/*
 * A button-like layout with a left and a right text view. Their texts come from the textLeftSide
 * and textRightSide XML attributes, and the setters can change them later.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import ru.wb.go.core.ui.R

class TwoLineTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val textLeftSide: TextView
    private val textRightSide: TextView

    init {
        LinearLayout.inflate(context, R.layout.get_reserve_button, this).apply {
            textLeftSide = findViewById(R.id.left_side_text)
            textRightSide = findViewById(R.id.right_side_text)
        }

        // The attributes are read after inflation so that the text views already exist. A missing
        // attribute leaves the layout's own text in place.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextButton)
        typedArray.getString(R.styleable.TwoLineTextButton_textLeftSide)?.let { leftSideText ->
            textLeftSide.text = leftSideText
        }
        typedArray.getString(R.styleable.TwoLineTextButton_textRightSide)?.let { rightSideText ->
            textRightSide.text = rightSideText
        }
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle()
    }

    fun setLeftSide(text: String) {
        textLeftSide.text = text
    }

    fun setRightSide(text: String) {
        textRightSide.text = text
    }

    /**
     * Sets the left text and then the right text.
     */
    fun setText(leftText: String, rightText: String) {
        setLeftSide(leftText)
        setRightSide(rightText)
    }

    /**
     * Aligns the left text to its right edge and the right text to its left edge, so the two texts
     * sit against the line between the views.
     */
    fun setGravityToCenter() {
        textLeftSide.gravity = Gravity.RIGHT
        textRightSide.gravity = Gravity.LEFT
    }
}
