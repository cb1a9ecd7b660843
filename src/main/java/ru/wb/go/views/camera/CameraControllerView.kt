/*
 * A camera control bar showing a photo description taken from an XML attribute, which setTitle can
 * later replace. Presses of the make-photo button are passed to a listener registered through
 * setMakePhotoClickListener. setup attaches the button handler in init, and the handler reads the
 * listener field at press time, so the listener may be registered at any point.
 */
package ru.wb.go.views.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.obtainStyledAttributes
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ViewCameraControllerBinding

class CameraControllerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cameraControllerViewStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        ViewCameraControllerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until registered; while null, presses are ignored by the safe call.
     */
    private var makePhotoClickListener: MakePhotoClickListener? = null

    init {
        val attributes = obtainStyledAttributes(
            attributeSet,
            R.styleable.CameraControllerView,
            defStyleAttr,
            0
        )
        setup()
        // An absent attribute becomes an empty string through orEmpty, so setTitle always receives
        // a non-null value.
        val photoDescription = attributes.getString(0).orEmpty()
        attributes.recycle()
        // Runs after recycle because the string was already copied out of the typed array.
        setTitle(photoDescription)
    }

    private fun setup() {
        binding.run {
            makePhotoBtn.setDelayClickListener {
                makePhotoClickListener?.onMakePhotoClicked()
            }
        }
    }

    fun setTitle(text: String) {
        binding.photoDescription.text = text
    }

    internal fun setMakePhotoClickListener(listener: MakePhotoClickListener) {
        makePhotoClickListener = listener
    }

    /**
     * Not declared as a fun interface, so Kotlin callers must pass an object expression rather
     * than a lambda.
     */
    internal interface MakePhotoClickListener {
        fun onMakePhotoClicked()
    }
}
