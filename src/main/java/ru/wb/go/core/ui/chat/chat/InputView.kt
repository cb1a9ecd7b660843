/*
 * Builds the chat input bar from an inflated layout with a text field, a send button and an
 * attachment button. The send button stays enabled only while the field holds text. A send click
 * hands the current text to the send listener and then empties the field. An attachment click is
 * forwarded to the attachment listener. Both listeners are attached after construction through
 * internal setters, and until then a send click still clears the field.
 */
package ru.wb.go.core.ui.chat.chat

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.databinding.ViewChatInputBinding
import ru.wb.go.core.utils.extensions.getValue
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.setDelayClickListener

@SuppressLint("ViewConstructor")
class InputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.inputViewStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var attachmentClickListener: AttachmentClickListener? = null
    private var sendClickListener: SendClickListener? = null

    private val binding = ViewChatInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The styled attributes are obtained and recycled at once, without reading any value from
        // them.
        this.obtainStyledAttributes(attributeSet, R.styleable.InputView, defStyleAttr, 0).recycle()

        handleSendButton()
    }

    @SuppressLint("SetTextI18n")
    private fun handleSendButton() {
        val binding = this.binding
        // The initial state is set before the watcher is added, because the watcher reacts only to
        // later edits.
        binding.sendView.isEnabled = !binding.textInputLayout.text.isNullOrEmpty()
        binding.textInputLayout.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.sendView.isEnabled = !s.isNullOrEmpty()
            }
        })

        // The text is read before it is cleared, so the listener gets what the user typed.
        binding.sendView.setDelayClickListener {
            sendClickListener?.onSendClicked(binding.textInputLayout.getValue())
            // Clearing the field triggers onTextChanged with empty text, so the send button is
            // disabled again.
            binding.textInputLayout.setText(null)
        }
        binding.attachmentView.setDelayClickListener { attachmentClickListener?.onAttachmentsClicked() }
    }

    /**
     * Only one send listener is held, and each call replaces the previous one.
     */
    internal fun setSendClickListener(listener: SendClickListener) {
        sendClickListener = listener
    }

    internal fun setAttachmentClickListener(listener: AttachmentClickListener) {
        attachmentClickListener = listener
    }

    fun interface SendClickListener {

        fun onSendClicked(text: String)
    }

    fun interface AttachmentClickListener {

        fun onAttachmentsClicked()
    }
}
