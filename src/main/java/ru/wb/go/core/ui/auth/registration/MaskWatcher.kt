package ru.wb.go.core.ui.auth.registration

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats input against a mask in which '#' stands for a typed character and every other character
 * is a separator added automatically, as in the CPF mask. beforeTextChanged records whether the
 * edit removes text, and afterTextChanged then adds at most one separator per change.
 */
class MaskWatcher(val mask: String) : TextWatcher {
    companion object {
        fun buildCpf() = MaskWatcher("###.###.###-##")
    }

    private var isRunning = false
    private var isDeleting = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // Deleting means more characters are removed than added. In that case separators are not
        // added back, so backspace can remove them.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        try {
            // isRunning blocks re-entry, because append and insert below call afterTextChanged
            // again.
            if (isRunning || isDeleting) {
                return
            }
            isRunning = true
            val editableLength = editable.length
            // With "###.###.###-##": typing "123" gives length 3 and mask[3] is '.', so the text
            // becomes "123.". If the text is "1234", then mask[4] is '#' and mask[3] is '.', so a
            // '.' is inserted at index 3, giving "123.4".
            if (editableLength < mask.length) {
                if (mask[editableLength] != '#') {
                    editable.append(mask[editableLength])
                } else if (editableLength > 0 && mask[editableLength - 1] != '#') {
                    // A separator was skipped: put it in front of the last typed character
                    editable.insert(editableLength - 1, mask, editableLength - 1, editableLength)
                }
            }
            isRunning = false
        } catch (e: Exception) {
        }
    }
}
