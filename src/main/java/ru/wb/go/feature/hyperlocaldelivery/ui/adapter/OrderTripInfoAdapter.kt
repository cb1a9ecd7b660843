/*
 * Extension helpers for trip-info and point views. One helper fills a line container with dot
 * views, as many as fit the item's height. The other two apply colour resources: one tints an
 * image drawable and one sets text colour.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import ru.wb.go.core.utils.dimension.dpToPixel
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalOrderReceivedItemBinding
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalPointViewBinding

/**
 * The returned Boolean comes from View.post and only says whether the block was queued. It does
 * not say whether any points were added. Posting defers the work until after layout, so the
 * heights read inside are measured values.
 */
fun HyperLocalOrderReceivedItemBinding.setPointsToItems(): Boolean =
    this.root.post {

        val topPadding = root.height - imagePoint.height
        val pointCount = if (topPadding != 0) {
            // One point per 10dp of leftover height, rounded down. For example, with a 120px root,
            // a 40px image and 20px per 10dp, the count is 80 / 20 = 4. A negative leftover gives
            // a negative count, and repeat then adds nothing.
            topPadding / root.context.dpToPixel(10f).toInt()
        } else {
            0
        }

        // Old dots are cleared first, so calling this again rebuilds the column instead of adding
        // more dots.
        imageLineContainer.removeAllViews()
        repeat(pointCount) {
            val pointBinding = HyperLocalPointViewBinding.inflate(
                root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                imageLineContainer,
                false
            )
            imageLineContainer.addView(pointBinding.root)
        }

    }

@RequiresApi(Build.VERSION_CODES.S)
internal fun ImageView.setDrawableWithColor(
    @DrawableRes drawableId: Int,
    @ColorRes colorId: Int? = null,
) {
    // If the drawable lookup yields null, the image is cleared. The tint is applied only when a
    // colour id is passed.
    setImageDrawable(ContextCompat.getDrawable(context, drawableId)?.also {
        if (colorId != null) {
            it.setTint(ContextCompat.getColor(context, colorId))
        }
    })
}

@RequiresApi(Build.VERSION_CODES.M)
fun TextView.setColor(@ColorRes colorId: Int) {
    setTextColor(context.getColor(colorId))
}
