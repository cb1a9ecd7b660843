/*
 * Two helpers used by the row binding: a colour lookup from a resource id, and a tint for a
 * TextView's left drawable.
 */
package ru.wb.go.ui.kbt.sell

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

internal fun Context.color(@ColorRes res: Int): Int {
    return ContextCompat.getColor(this, res)
}

/**
 * mutate() keeps the tint from spreading to other views sharing the same drawable; the top, right
 * and bottom drawables are replaced with null.
 */
fun TextView.setLeftDrawableColor(@ColorInt color: Int) {
    // Получаем drawable
    val leftDrawable = compoundDrawables.first()
    // Wrap
    val wrappedLeftDrawable = DrawableCompat.wrap(leftDrawable).mutate()
    // Наполняем
    DrawableCompat.setTint(wrappedLeftDrawable, color)

    // Возвращаем назад
    setCompoundDrawables(wrappedLeftDrawable, null, null, null)
}
