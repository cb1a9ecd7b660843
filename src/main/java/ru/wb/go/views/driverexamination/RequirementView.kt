/*
 * Inflates a requirement row layout into this ConstraintLayout. It sets the row's title from a
 * styled attribute, which falls back to requirementViewStyle when the XML gives none.
 */
package ru.wb.go.views.driverexamination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.databinding.ViewDriverExaminationRequiermentBinding

class RequirementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.requirementViewStyle,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared above init, so titleView already exists when init assigns the title text.
     */
    private val binding = ViewDriverExaminationRequiermentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Index 0 is the title attribute of the RequirementView styleable
        val title = obtainStyledAttributes(attributeSet, R.styleable.RequirementView, defStyleAttr, 0)
            .run { getString(0).orEmpty().also { recycle() } }
        // A missing title attribute yields null, which orEmpty turns into an empty string. The
        // text view therefore always receives a non-null value.
        binding.titleView.text = title
    }
}
