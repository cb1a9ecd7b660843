/*
 * A bold, centred text view on a round primary background, at least PIN_SIZE_DP square, with text
 * in the background colour.
 */
package ru.wb.go.core.ui.couriermap

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.wb.go.core.ui.R

/**
 * Round pin with the number of placemarks in a map cluster.
 */
class ClusterPinView(context: Context) : AppCompatTextView(context) {

    init {
        // The dp value is scaled by screen density and truncated. For example, 36 × 2.75 = 99.0
        // gives 99 px.
        val size = (PIN_SIZE_DP * resources.displayMetrics.density).toInt()
        minWidth = size
        minHeight = size
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.backgroundLevel1))
        setBackgroundResource(R.drawable.ic_circle_primary)
    }

    companion object {
        private const val PIN_SIZE_DP = 36
    }
}
