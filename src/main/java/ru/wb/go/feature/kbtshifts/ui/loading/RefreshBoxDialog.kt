/*
 * Bottom sheet that runs fn once its view exists and then reports the result. onViewCreated shows
 * a spinner, wires the confirm button to onConfirmButtonListener and calls requestNewBoxes.
 * requestNewBoxes awaits fn in the view lifecycle scope, then hides the spinner and shows the
 * button and icon. It then sets the title, icon and text from the returned count: an error title
 * with an error icon for the two error codes, a no-new-boxes title for zero, and an "added"
 * message with a declined noun for positive counts.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.example.kbtshifts.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ru.wb.go.core.utils.preventDoubleClick

/**
 * fn yields the number of added boxes, or -2 (network error) or -1 (service error). The system
 * recreates the dialog through the no-argument constructor, without fn or the confirm listener.
 */
class RefreshBoxDialog(private val fn: (suspend () -> Int)? = null) :
    BottomSheetDialogFragment() {

    /**
     * These views are looked up on first access through requireView, so reading them before the
     * view exists throws.
     */
    private val confirmButton: Button by lazy { requireView().findViewById(R.id.confirmButton) }
    private val dialogTitle: TextView by lazy { requireView().findViewById(R.id.title) }
    private val content: TextView by lazy { requireView().findViewById(R.id.content) }
    private val icon: AppCompatImageView by lazy { requireView().findViewById(R.id.icon) }
    private val progressBar: ProgressBar by lazy { requireView().findViewById(R.id.progress) }

    // Можно указать функцию, которая будет вызываться при нажатии на кнокпку подтверждения
    var onConfirmButtonListener: (() -> Unit)? = null

    companion object {
        /**
         * The tag is the fully qualified class name followed by the suffix ".TAG".
         */
        val TAG = RefreshBoxDialog::class.java.name + ".TAG"

        fun defaultInstance(fn: suspend () -> Int): RefreshBoxDialog {
            return RefreshBoxDialog(fn)
        }
    }

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.refresh_box_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar.visibility = View.VISIBLE
        confirmButton.setOnClickListener {
            it.preventDoubleClick(true)
            onConfirmButtonListener?.invoke()
        }

        dialogTitle.text = "Обновляем список коробок"

        requestNewBoxes()
    }

    /**
     * Picks the Russian noun form from the last two digits: 1 gives "1 коробка", 3 gives "3
     * коробки", 5 gives "5 коробок", 12 gives "12 коробок" through the 11..14 check, 21 gives "21
     * коробка", and 112 gives "112 коробок".
     */
    private fun getDeclinedWord(num: Int): String {
        val lastDigit = num % 10
        // 11..14 always take the plural genitive form
        if (num % 100 in 11..14) {
            return "$num коробок"
        }
        return when (lastDigit) {
            1 -> "$num коробка"
            in 2..4 -> "$num коробки"
            else -> "$num коробок"
        }
    }

    private fun requestNewBoxes() {
        // A recreated dialog has lost fn and the caller's listener, so it closes instead of
        // spinning and leaves the caller to show a new one.
        val fn = fn ?: return dismiss()
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed, and the view updates after fn never reach a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val cnt = fn()
            progressBar.visibility = View.GONE
            // The button and the check icon become visible for every result, and the error
            // branches below then swap the check for the error icon.
            confirmButton.visibility = View.VISIBLE
            icon.setImageResource(R.drawable.ic_check)
            icon.visibility = View.VISIBLE

            when (cnt) {
                -2 -> {
                    dialogTitle.text = getText(R.string.unknown_internet_title_error)
                    icon.setImageResource(R.drawable.ic_error)
                }

                -1 -> {
                    dialogTitle.text = "Ошибка сервиса"
                    icon.setImageResource(R.drawable.ic_error)
                }

                0 -> {
                    dialogTitle.text = "Данные по новым коробкам отсутствуют"
                }

                else -> {
                    // Positive counts land here; for example, 3 gives "Добавлено 3 коробки", and
                    // the content asks the user to scan the box again.
                    dialogTitle.text = "Добавлено ${getDeclinedWord(cnt)}"
                    content.text = "Повторите сканирование коробки"
                }
            }
        }
    }

}
