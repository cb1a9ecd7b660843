/*
 * Defines a picker row that inflates its own layout and fills its icon, label and description from
 * XML styled attributes. Clicks on the row go through the delayed click helper to a single
 * listener, which module code sets with setAttachmentClickListener.
 */
package ru.wb.go.core.ui.chat.chat

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.databinding.ViewAttachmentTypeItemBinding
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.setDelayClickListener

class AttachmentTypeItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.attachmentTypeItemStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewAttachmentTypeItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setAttachmentClickListener is called, so clicks before then do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    init {
        // Reads attributes with the default style attribute as the fallback. The TypedArray is
        // recycled only after setup has read every value from it.
        val attrs = obtainStyledAttributes(attributeSet, R.styleable.AttachmentTypeItemView, defStyleAttr, 0)
        setup(attrs)
        attrs.recycle()
    }

    private fun setup(attrs: TypedArray) = with(binding) {
        // A missing label or description becomes an empty string, and a missing icon yields null,
        // which leaves the icon view empty.
        val label = attrs.getString(R.styleable.AttachmentTypeItemView_label).orEmpty()
        val description = attrs.getString(R.styleable.AttachmentTypeItemView_description).orEmpty()
        val icon = attrs.getDrawable(R.styleable.AttachmentTypeItemView_icon)

        // The listener is looked up on each click, so a listener set after construction still
        // takes effect.
        root.setDelayClickListener {
            itemClickListener?.onPicked()
        }
        iconView.setImageDrawable(icon)
        labelView.text = label
        descriptionView.text = description
    }

    internal fun setAttachmentClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    fun interface ItemClickListener {

        fun onPicked()
    }
}
