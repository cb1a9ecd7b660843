/*
 * Converts dp to pixels with the display metrics; at density 2, 8dp gives 16.
 */
package ru.wb.go.core.utils.dimension

import android.content.Context
import android.util.TypedValue

fun Context.dpToPixel(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
