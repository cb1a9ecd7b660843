/*
 * Displays one chat attachment either as a rounded image preview loaded through Glide or as a PDF
 * file row with its name, switching between the two layouts by an integer type. setAttachment
 * picks the layout from the attachment subtype, then loads the image or fills in the file name,
 * and hides the whole view for anything else. The type stored by setType gates load, so the layout
 * must be switched to IMAGE before loading. Download clicks from the file row and from the
 * download button go to one listener.
 */
package ru.wb.go.core.ui.chat.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.domain.chat.attachment.FileAttachment
import ru.wb.go.core.domain.chat.attachment.ImageAttachment
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.databinding.ViewChatAttachmentViewBinding
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.loadImage
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.px
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show

class AttachmentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.attachmentViewStyle
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewChatAttachmentViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both callbacks return true, which tells Glide the event is handled. Glide then neither sets
     * the drawable nor shows its error placeholder on the target, and this view updates itself
     * instead.
     */
    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Glide calls back on its own thread; views change only on theirs.
            post { changeErrorVisibility(true) }
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The drawable is set on the view's thread, not inside Glide's callback.
            post {
                changeErrorVisibility(false)
                binding.attachmentPreview.setImageDrawable(resource)
            }

            return true
        }
    }

    private var downloadClickListener: DownloadClickListener? = null

    /**
     * Defaults to IMAGE, which is also the fallback when the XML omits attachmentType.
     */
    private var currentType = IMAGE

    init {
        val attrs = obtainStyledAttributes(attributeSet, R.styleable.AttachmentView, defStyleAttr, 0)
        // For example, an attachmentType value of 1 hides the image row and shows the file row. A
        // value other than 0 or 1 leaves both rows as inflated, but it is still stored.
        setType(attrs.getInt(R.styleable.AttachmentView_attachmentType, currentType))

        // Without the attribute, the parent view's solid color is used, or transparent when the
        // view has no parent View.
        val backgroundColor = attrs.getColor(
            R.styleable.AttachmentView_attachmentBackgroundColor,
            (parent as? View)?.solidColor ?: ContextCompat.getColor(context, R.color.transparent)
        )
        attrs.recycle()

        with(binding) {
            fileTextView.setBackgroundColor(backgroundColor)
            // The file row and the download button both report through the same download listener.
            fileAttachmentView.setDelayClickListener {
                downloadClickListener?.onDownloadClicked()
            }

            downloadButton.setDelayClickListener {
                downloadClickListener?.onDownloadClicked()
            }
        }
    }

    fun setType(newType: Int) = with(binding) {
        when (newType) {
            PDF -> {
                imageAttachmentView.hide()
                fileAttachmentView.show()
            }

            IMAGE -> {
                fileAttachmentView.hide()
                imageAttachmentView.show()
            }

            else -> Unit
        }
        // Stored even for unknown values, after which load rejects calls until the type is set to
        // IMAGE again.
        currentType = newType
    }

    /**
     * Null or any other Attachment subtype hides the view with GONE and leaves the previous
     * content and type as they were.
     */
    fun setAttachment(attachment: Attachment?) {
        when (attachment) {
            is FileAttachment -> setup(attachment)
            is ImageAttachment -> setup(attachment)
            else -> {
                visibility = View.GONE
            }
        }
    }

    private fun setup(fileAttachment: FileAttachment) {
        visibility = View.VISIBLE
        // Switching to PDF hides the image row. The PDF icon is placed at the start edge, and the
        // download button is hidden for files.
        setType(PDF)

        binding.fileTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chat_pdf_file, 0, 0, 0)
        binding.fileTextView.text = fileAttachment.name
        hideDownloadButton()
    }

    private fun setup(imageAttachment: ImageAttachment) {
        visibility = View.VISIBLE
        // The type must become IMAGE before load. Otherwise the require check in load throws
        // IllegalArgumentException when the view last showed a file.
        setType(IMAGE)
        load(imageAttachment.uri)
        showDownloadButton()
    }

    fun load(uri: Uri?) {
        require(currentType == IMAGE) { "Change $currentType to IMAGE type to use this method" }

        // The preview corners are rounded by DEFAULT_CORNERS converted through px with the view's
        // resources, and the result comes back through requestListener.
        binding.attachmentPreview.loadImage(
            uri,
            requestListener,
            listOf(RoundedCorners(DEFAULT_CORNERS.px(resources)))
        )
    }

    /**
     * Cancels any Glide request bound to the preview and removes the drawable it shows.
     */
    fun clear() {
        Glide.with(binding.attachmentPreview).clear(binding.attachmentPreview)
        binding.attachmentPreview.setImageDrawable(null)
    }

    /**
     * The error text and the error view always change together. requestListener shows them on
     * failure and hides them on success.
     */
    fun changeErrorVisibility(isVisible: Boolean) = with(binding) {
        errorTextView.isVisible = isVisible
        errorView.isVisible = isVisible
    }

    private fun showDownloadButton() = with(binding) {
        downloadButton.show()
    }

    private fun hideDownloadButton() = with(binding) {
        downloadButton.hide()
    }

    fun setDownloadClickListener(listener: DownloadClickListener) {
        downloadClickListener = listener
    }

    fun interface DownloadClickListener {

        fun onDownloadClicked()
    }

    companion object {
        /**
         * These are the values compared in setType and read from the attachmentType XML attribute.
         */
        const val IMAGE = 0
        const val PDF = 1
        private const val DEFAULT_CORNERS = 8
    }
}
