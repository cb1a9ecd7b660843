/*
 * Builds an ItemTouchHelper callback for left-swipe deletion; the caller attaches it and receives
 * the swiped row's layout position through onSwiped. Swiping is refused for the first rows up to
 * amountOfEnabled, and for all rows while swipePossible is false. Both values are mutable and read
 * on every swipe check, so changing them affects later gestures. While a row is swiped, a red
 * strip and a trash icon are drawn behind it, and the row moves a quarter of the finger's travel.
 */
package ru.wb.go.core.ui.driverslist.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.core.ui.R

class SwipeListener(
    var amountOfEnabled: Int,
    var swipePossible: Boolean = true,
) {

    fun initializeListeners(
        context: Context,
        onSwiped: (Int) -> Unit,
    ): ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.LEFT
    ) {

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // LEFT is the only registered swipe direction, so every swipe this callback accepts
            // passes this check.
            if (direction == ItemTouchHelper.LEFT) {
                val position = viewHolder.layoutPosition
                onSwiped.invoke(position)
            }
        }

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // items up to amountOfEnabled cannot be swiped
            return when {
                // The comparison is inclusive: with amountOfEnabled 2, positions 0, 1 and 2 are
                // locked and position 3 is the first that can be swiped.
                viewHolder.layoutPosition <= amountOfEnabled -> 0
                !swipePossible -> 0
                else -> {
                    super.getSwipeDirs(recyclerView, viewHolder)
                }
            }
        }


        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val itemView: View = viewHolder.itemView
                // A third of the row height sets the icon size and its margins. For a 90 px row
                // this gives 30, so the icon fills a 30 px square 30 px from the right edge,
                // centered vertically.
                val height = (itemView.bottom.toFloat() - itemView.top.toFloat()) / 3
                if (dX < 0) {
                    // red background with a trash icon behind the swiped item
                    val p = Paint()
                    p.color = ContextCompat.getColor(context, R.color.deleteRedColor)
                    // The strip starts at right + dX / 4, the same offset passed to super below,
                    // so it fills exactly the gap the moved row leaves.
                    c.drawRect(
                        RectF(
                            itemView.right + dX / 4,
                            itemView.top.toFloat(), itemView.right.toFloat(),
                            itemView.bottom.toFloat()
                        ), p
                    )
                    val bitmap = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_trash_bitmap
                    )?.toBitmap()
                    bitmap?.let {
                        c.drawBitmap(
                            it,
                            null,
                            RectF(
                                itemView.right - 2 * height,
                                itemView.top + height, itemView.right - height,
                                itemView.bottom - height
                            ),
                            p
                        )
                    }
                }
            }
            // Passing dX / 4 slows the row's visible movement, so a 200 px drag shifts it only 50
            // px.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX / 4,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }
}
