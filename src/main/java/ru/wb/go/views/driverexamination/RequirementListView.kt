/*
 * Inflates the requirement-list layout into this ConstraintLayout. It resolves the view's
 * styleable, falling back to the theme's requirementListViewStyle, and reads no attribute values
 * from it.
 */
package ru.wb.go.views.driverexamination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.databinding.ViewDriverExaminationRequiermentListBinding

class RequirementListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.requirementListViewStyle,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Initialised before init runs. Because attachToRoot is true, the inflated children become
     * children of this view.
     */
    private val binding =
        ViewDriverExaminationRequiermentListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        obtainStyledAttributes(attributeSet, R.styleable.RequirementListView, defStyleAttr, 0).recycle()
    }
}
