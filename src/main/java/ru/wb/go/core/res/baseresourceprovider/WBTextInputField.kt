/*
 * Combines a Material text-input layout and its edit field, inflated from one layout, into a
 * single custom view that other screens set up from XML or code. Construction runs in a fixed
 * order: inflate, look up the two children, apply the XML attributes, then attach a focus handler.
 * The focus handler reports each focus change to an optional listener and restyles the edit field.
 * The public setters and getters read and write the inner views directly and keep no state of
 * their own.
 */
package ru.wb.go.core.res.baseresourceprovider

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.wb.go.core.res.R

class WBTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val fieldInputLayout: TextInputLayout
    private val fieldInputEdit: TextInputEditText
    /**
     * Optional and may be null, in which case focus changes only restyle the field; it is called
     * before the background is swapped.
     */
    private var focusChangeListener: FocusChangeListener? = null

    fun interface FocusChangeListener {
        fun onFocusChange(isFocused: Boolean)
    }

    fun setFocusChangeListener(listener: FocusChangeListener?) {
        focusChangeListener = listener
    }

    val textInputLayout: TextInputLayout
        get() = fieldInputLayout
    val inputEdit: TextInputEditText
        get() = fieldInputEdit
    val inputEditText: String
        get() = inputEdit.text.toString()

    fun setInputLayoutHelperText(text: String?) {
        fieldInputLayout.helperText = text
    }

    /**
     * Context.getText returns a CharSequence, so styling in the string resource is kept.
     */
    fun setInputLayoutHelperTextResId(textResId: Int) {
        fieldInputLayout.helperText = context.getText(textResId)
    }

    fun setInputEditText(text: String?) {
        fieldInputEdit.setText(text)
    }

    /**
     * The error background is not applied here; the focus handler picks it only when the field
     * next loses focus.
     */
    fun setError(error: String?) {
        fieldInputLayout.error = error
    }

    fun setErrorEnable(enable: Boolean) {
        fieldInputLayout.isErrorEnabled = enable
    }

    /**
     * Each attribute is applied only when present, with -1 or 0 marking an absent value, and the
     * typed array is recycled at the end.
     */
    private fun initSettings(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WBTextInputField, 0, 0)
        typedArray.getString(R.styleable.WBTextInputField_textFieldHelper)?.let {
            setInputLayoutHelperText(it)
        }
        // If both helper attributes are set, this one is applied second and wins.
        typedArray.getString(R.styleable.WBTextInputField_helperText)?.let {
            setInputLayoutHelperText(it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val importantForAutofill =
                typedArray.getInt(
                    R.styleable.WBTextInputField_android_importantForAutofill, -1
                )
            // The container itself receives the attribute, so its value is passed on to the edit field
            if (importantForAutofill != -1)
                fieldInputEdit.importantForAutofill = this.importantForAutofill
        }

        // This can only turn all caps on, so a false or missing attribute leaves the edit field's
        // own setting.
        typedArray.getBoolean(R.styleable.WBTextInputField_android_textAllCaps, false).let {
            if (it) fieldInputEdit.isAllCaps = true
        }
        typedArray.getString(R.styleable.WBTextInputField_android_hint)
            ?.let { fieldInputLayout.hint = it }
        typedArray.getString(R.styleable.WBTextInputField_textFieldLabel)?.let {
            // This attribute fills the edit field's text, not its hint; the hint comes from
            // android:hint above.
            fieldInputEdit.setText(it)
        }
        typedArray.getString(R.styleable.WBTextInputField_textFieldError)?.let {
            fieldInputLayout.error = it
        }
        val inputType =
            typedArray.getInt(
                R.styleable.WBTextInputField_android_inputType, -1
            )
        if (inputType != -1) fieldInputEdit.inputType = inputType

        val imeOptions =
            typedArray.getInt(
                R.styleable.WBTextInputField_android_imeOptions, -1
            )
        if (imeOptions != -1) fieldInputEdit.imeOptions = imeOptions

        val length =
            typedArray.getInt(R.styleable.WBTextInputField_android_maxLength, -1)
        if (length != -1) fieldInputEdit.limitLength(length)

        // A missing prefix clears the prefix view and hides it, so it takes no space.
        typedArray.getText(R.styleable.WBTextInputField_prefixText)?.let {
            fieldInputLayout.prefixTextView.text = it
            fieldInputLayout.prefixTextView.visibility = View.VISIBLE
        } ?: run {
            fieldInputLayout.prefixTextView.text = ""
            fieldInputLayout.prefixTextView.visibility = View.GONE
        }

        // This replaces the id from the layout; the references above are already held, but a
        // lookup by the layout's id would no longer find the field.
        typedArray.getResourceId(R.styleable.WBTextInputField_editId, 0).let {
            if (it != 0) fieldInputEdit.id = it
        }

        typedArray.recycle()
    }

    /**
     * This appends to the existing filters instead of replacing them, so maxLength=10 adds
     * LengthFilter(10) and keeps any filters already there.
     */
    private fun TextInputEditText.limitLength(maxLength: Int) {
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        this.filters = this.filters.plus(filters)
    }

    /**
     * The children must be found before initSettings writes to them, and the listener is attached
     * last.
     */
    init {
        val rootView = inflate(
            context,
            R.layout.textfield_input_layout,
            this
        )

        fieldInputLayout = rootView.findViewById(
            R.id.fieldHelper
        )
        fieldInputEdit =
            rootView.findViewById(
                R.id.fieldLabel
            )
        initSettings(context, attrs)
        // Gaining focus always sets the active background. On losing focus, a non-null error turns
        // on the error display and the error background; otherwise the error display is turned off
        // and the plain background comes back.
        fieldInputEdit.setOnFocusChangeListener { _, hasFocus ->
            focusChangeListener?.onFocusChange(hasFocus)
            if (hasFocus) {
                fieldInputEdit.setBackgroundResource(
                    R.drawable.background_round_textfield_active
                )
            } else {
                if (fieldInputLayout.error != null) {
                    fieldInputLayout.isErrorEnabled = true
                    fieldInputEdit.setBackgroundResource(
                        R.drawable.background_round_textfield_error
                    )
                } else {
                    fieldInputLayout.isErrorEnabled = false
                    fieldInputEdit.setBackgroundResource(
                        R.drawable.background_round_textfield
                    )
                }
            }
        }
    }
}
