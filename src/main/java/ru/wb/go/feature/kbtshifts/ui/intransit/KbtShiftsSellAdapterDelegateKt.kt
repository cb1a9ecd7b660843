/*
 * Small view helpers that tint a text view's left compound drawable and resolve a color resource
 * through ContextCompat.
 */
@file:JvmName("KbtShiftsSellAdapterDelegateKt")

package ru.wb.go.feature.kbtshifts.ui.intransit

import android.content.Context
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun TextView.setLeftDrawableColor(color: Int) {
    // Wrapping and mutating gives the tint its own drawable state, so other views sharing the same
    // drawable keep their color.
    val wrappedDrawable = DrawableCompat.wrap(compoundDrawables.first()).mutate()
    DrawableCompat.setTint(wrappedDrawable, color)
    setCompoundDrawables(wrappedDrawable, null, null, null)
}

internal fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)
