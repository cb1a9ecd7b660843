/*
 * A title row with a trailing icon. Its title text and enabled state come from XML attributes, and
 * a click on its inflated root is passed to a listener that can be registered later. setAccepted
 * moves the view between two states. The accepted state shows the accepted icon and disables the
 * title. The normal state shows the arrow icon and re-attaches the same click-forwarding lambda
 * that init installs.
 */
package ru.wb.go.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ViewTransitionItemButtonBinding

class TransitionItemButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.transitionItemButtonStyle,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        ViewTransitionItemButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read inside the click lambdas each time the root is clicked, so a listener set after init
     * still receives clicks; while null, clicks do nothing.
     */
    private var onClickListener: OnClickListener? = null


    init {
        val attributes = obtainStyledAttributes(
            attributeSet,
            R.styleable.TransitionItemButton,
            defStyleAttr,
            0
        )
        // A missing title attribute falls back to an empty string, so the title view never gets
        // null text.
        val text = attributes.getString(1) ?: ""
        val isItemEnabled = attributes.getBoolean(0, true)
        // Both values are copied out before the typed array is recycled; it must not be read after
        // this.
        attributes.recycle()

        binding.titleView.text = text

        setItemEnabled(isItemEnabled)
        binding.root.setDelayClickListener {
            onClickListener?.onClicked()
        }
    }

    internal fun setOnItemClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    /**
     * Only the title view's enabled flag changes; the root's click handler is left untouched here.
     */
    fun setItemEnabled(isEnabled: Boolean) {
        binding.titleView.isEnabled = isEnabled
    }

    fun setAccepted(isAccepted: Boolean) {
        val res = if (isAccepted) R.drawable.ic_transition_item_accepted else R.drawable.ic_arrow_right
        val imgView = ContextCompat.getDrawable(context, res)

        // The accepted state passes null to the root's click setter in place of the forwarding
        // lambda. The other branch does not re-enable the title, so callers must call
        // setItemEnabled(true) themselves.
        if (isAccepted) {
            setItemEnabled(false)
            binding.root.setDelayClickListener(null)
        } else
            binding.root.setDelayClickListener {
                onClickListener?.onClicked()
            }

        // The icon goes in the end slot; passing null for the other slots clears any start, top or
        // bottom drawable.
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, imgView, null);
    }

    fun interface OnClickListener {
        fun onClicked()
    }
}
