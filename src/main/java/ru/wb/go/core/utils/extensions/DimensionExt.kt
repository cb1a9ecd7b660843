package ru.wb.go.core.utils.extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * расширение для перевода в dp размерности
 */
fun Float.dp(resources: Resources): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics
)

/**
 * расширение для перевода в dp размерности
 */
fun Int.dp(resources: Resources) : Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics
).toInt()

/**
 * расширение для перевода в px размерности
 */
fun Int.px(resources: Resources) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_PX, this.toFloat(), resources.displayMetrics
).toInt()
