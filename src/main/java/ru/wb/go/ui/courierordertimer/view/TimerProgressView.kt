/*
 * Custom View drawing a ring countdown. Setting progress or the arc colour redraws it, and onDraw
 * fits both arcs into the largest centred square inside the padding.
 */
package ru.wb.go.ui.courierordertimer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Round countdown: a grey scale with an arc over the part of the time still left
 * (progress 0..100).
 */
class TimerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 8 dp in pixels; on a density-2 screen that is 16 px.
     */
    private val strokeWidth = 8 * resources.displayMetrics.density
    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TimerProgressView.strokeWidth
        color = Color.LTGRAY
    }
    private val waitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TimerProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0xCB, 0x11, 0xAB)
    }
    private val oval = RectF()

    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped: 150 draws a full ring and -5 an empty one.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    fun setScaleWaitColorColor(color: Int) {
        waitPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a 200×300 view without padding and a 16 px stroke gives size 200 and an oval
        // from (8, 58) to (192, 242), so the stroke stays inside the square.
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        val half = strokeWidth / 2
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + half
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + half
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(oval, 0f, 360f, false, scalePaint)
        // Starts at 12 o'clock (-90°) and sweeps clockwise; progress 25 covers 90°.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, waitPaint)
    }
}
