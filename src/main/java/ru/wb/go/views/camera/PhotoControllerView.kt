/*
 * A control strip for a captured photo with delete, add and complete buttons. Each button passes
 * its clicks to its own nullable listener. Each listener is set independently through an internal
 * setter and read when its button is clicked, so any unset listener simply leaves that button's
 * clicks ignored. The styled attributes are obtained and recycled without reading any index, so no
 * XML attribute changes this view's state. changeAddButtonVisibility is the only state control
 * besides the listeners.
 */
package ru.wb.go.views.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ViewPhotoControllerBinding

class PhotoControllerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.photoControllerViewStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewPhotoControllerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each field stays null until its setter is called, and the safe call in the matching click
     * lambda then skips the click.
     */
    private var deleteClickListener: DeleteClickListener? = null
    private var addClickListener: AddClickListener? = null
    private var completeClickListener: CompleteClickListener? = null

    init {
        // The attributes are obtained and recycled right away; no value is read from them.
        obtainStyledAttributes(
            attributeSet,
            R.styleable.PhotoControllerView,
            defStyleAttr,
            0
        ).recycle()
        setup()
    }

    private fun setup() {
        binding.run {
            deleteButton.setDelayClickListener {
                deleteClickListener?.onDeleteClicked()
            }
            addButton.setDelayClickListener {
                addClickListener?.onAddClicked()
            }
            completePhotoBtn.setDelayClickListener {
                completeClickListener?.onCompleteClicked()
            }
        }
    }


    internal fun setDeleteClickListener(listener: DeleteClickListener) {
        deleteClickListener = listener
    }

    internal fun setAddClickListener(listener: AddClickListener) {
        addClickListener = listener
    }

    internal fun setCompleteClickListener(listener: CompleteClickListener) {
        completeClickListener = listener
    }

    /**
     * The core-ktx isVisible setter uses GONE for false, so a hidden add button also gives up its
     * layout space.
     */
    internal fun changeAddButtonVisibility(isVisible: Boolean) {
        binding.addButton.isVisible = isVisible
    }

    /**
     * Each button has its own single-method interface, so each handler can be set on its own. None
     * are fun interfaces, so Kotlin callers pass object expressions.
     */
    internal interface DeleteClickListener {
        fun onDeleteClicked()
    }

    internal interface AddClickListener {
        fun onAddClicked()
    }

    internal interface CompleteClickListener {
        fun onCompleteClicked()
    }
}
