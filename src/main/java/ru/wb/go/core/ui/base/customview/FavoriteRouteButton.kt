/*
 * A favorite-routes button with mixed-case text and a fixed text appearance. It can show a long or
 * a short label, and it can move itself inside its ConstraintLayout parent.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import ru.wb.go.core.ui.R

class FavoriteRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isAllCaps = false
        // Clearing the transformation method also drops any all-caps transformation a style may
        // have applied, so the label shows exactly as written.
        transformationMethod = null
    }

    /**
     * Any requested resId is ignored, so AppMapButtonStyle is always applied.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(R.style.AppMapButtonStyle)
    }

    /**
     * The parent must be a ConstraintLayout, or the cast throws. When isBottom is true, the
     * button's bottom is anchored to the top of view idLayout. When it is false, the button is
     * centred vertically in the parent and that link is cleared. Both cases keep the button at the
     * parent's start.
     */
    fun adjustBottomPosition(isBottom: Boolean, idLayout: Int) {
        if (isBottom) {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = idLayout
            }.also {
                // Assigning layoutParams again makes the view take up the edited constraints.
                this.layoutParams = it
            }
        } else if (isBottom.not()) {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
            }.also {
                this.layoutParams = it
            }
        }
        this.requestLayout()
    }

    fun setLongText() {
        text = context.getString(R.string.warehouse_favorite_routes_btn)
    }

    fun setShortText() {
        text = context.getString(R.string.warehouse_favorite_routes_short_btn)
    }

}
