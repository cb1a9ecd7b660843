/*
 * An EditText that draws its own content as numChars equal slots: each slot shows one typed
 * character centred in it, or an underline while still empty. init reads the slot count, spacing,
 * underline thickness and error flag from XML attributes. onDraw splits the width between the
 * paddings into the slots and recomputes text colour on each pass, red when isError is set. A
 * context-menu paste hands the whole resulting text to the listener given to setOnPasteListener.
 */
package ru.wb.go.core.ui.auth.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import ru.wb.go.core.ui.R

class UnderlinedPinView : AppCompatEditText {
    var numChars = NUMBER_OF_CHARS
    private var charSpace = 8f
    private var lineSpacing = 2f
    private var underLineWidth = 12f
    private var paintUnderLine: Paint? = null
    private var underlineColor = 0

    var isError: Boolean = false

    private var onPasteEvent: ((String) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun setOnPasteListener(onPasteEvent: (String) -> Unit) {
        this.onPasteEvent = onPasteEvent
    }

    private fun init(attrs: AttributeSet) {
        // Clears the default EditText background so that only the slots drawn in onDraw are
        // visible.
        setBackgroundResource(0)
        underlineColor = ContextCompat.getColor(context, R.color.labelTertiary)

        val theme = context.theme
        val array = theme.obtainStyledAttributes(
            attrs,
            R.styleable.UnderlinedPinView,
            0,
            0
        )
        try {
            // The dimension fallbacks are raw pixels, not dp.
            numChars = array.getInt(R.styleable.UnderlinedPinView_numChars, NUMBER_OF_CHARS)
            charSpace = array.getDimensionPixelSize(R.styleable.UnderlinedPinView_charSpace, 8).toFloat()
            lineSpacing = array.getDimensionPixelSize(R.styleable.UnderlinedPinView_lineSpacing, 2).toFloat()
            underLineWidth = array.getDimensionPixelSize(R.styleable.UnderlinedPinView_underLineWidth, 12).toFloat()
            isError = array.getBoolean(R.styleable.UnderlinedPinView_isError, false)
        } finally {
            array.recycle()
        }
        paintUnderLine = Paint()
        paintUnderLine?.strokeWidth = underLineWidth
        paintUnderLine?.color = underlineColor
    }

    override fun onDraw(canvas: Canvas) {
        // The colour is looked up on every draw, so a change to isError shows on the next redraw.
        paint.color = if (isError) {
            ContextCompat.getColor(context, R.color.basicRed)
        } else {
            ContextCompat.getColor(context, R.color.labelPrimary)
        }

        // Example: width 200, no padding, charSpace 8 and numChars 4 give (200 - 24) / 4 = 44
        // pixels per slot.
        val charSize =
            (width - paddingRight - paddingLeft - charSpace * (numChars - 1)) / numChars
        var startX = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()

        //Text Width
        val length = text!!.length
        val textWidths = FloatArray(length)
        // Per-character widths are measured so that each glyph can be centred in its slot.
        paint.getTextWidths(text!!, 0, length, textWidths)

        // Characters past numChars are never drawn, and every slot past the text length gets an
        // underline instead.
        for (i in 0 until numChars) {
            if (length > i) {
                drawText(startX, canvas, i, textWidths, bottom, charSize)
            } else {
                canvas.drawLine(
                    startX,
                    bottom,
                    startX + charSize,
                    bottom,
                    paintUnderLine!!
                )
            }
            // In the example above, the slots start at x = 0, 52, 104 and 156.
            startX += charSize + charSpace
        }
    }

    private fun drawText(
        startX: Float, canvas: Canvas, i: Int, textWidths: FloatArray, bottom: Float,
        charSize: Float
    ) {
        // x is the slot centre minus half the glyph width, and the baseline sits lineSpacing above
        // the bottom padding.
        canvas.drawText(
            text!!, i, i + 1, startX + charSize / 2
                    - textWidths[i] / 2, bottom - lineSpacing, paint
        )
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // super runs first, so the listener reads the text with the pasted content already in
        // place.
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            onPasteEvent?.invoke(text.toString())
        }
        return consumed
    }

    companion object {
        const val NUMBER_OF_CHARS = 4
    }
}
