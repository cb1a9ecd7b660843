/*
 * A smooth scroller that ends with the target item's top aligned to the list's top, instead of
 * scrolling only as far as needed.
 */
package ru.wb.go.ui.courierintransit

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

private class CourierIntransitSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
