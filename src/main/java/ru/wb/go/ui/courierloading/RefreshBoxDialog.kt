package ru.wb.go.ui.courierloading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ru.wb.go.R
import ru.wb.go.core.utils.preventDoubleClick

/**
 * Bottom sheet that runs fn once its view exists and shows the box count it returns. Negative
 * results are error codes, handled in requestNewBoxes. The system recreates it through the
 * no-argument constructor, without fn or the confirm listener.
 */
class RefreshBoxDialog(private val fn: (suspend () -> Int)? = null) : BottomSheetDialogFragment() {

    companion object {
        val TAG = RefreshBoxDialog::class.java.name + ".TAG"
        fun defaultInstance(fn: suspend () -> Int) = RefreshBoxDialog(fn)
    }

    private val confirmButton: Button by lazy { requireView().findViewById(R.id.confirmButton) }
    private val dialogTitle: TextView by lazy { requireView().findViewById(R.id.title) }
    private val content: TextView by lazy { requireView().findViewById(R.id.content) }
    private val icon: AppCompatImageView by lazy { requireView().findViewById(R.id.icon) }
    private val progressBar: ProgressBar by lazy { requireView().findViewById(R.id.progress) }

    var onConfirmButtonListener: (() -> Unit)? = null

    override fun getTheme() =
        R.style.BaseDefaultDialogBottom

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.refresh_box_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays up while fn is pending. The confirm button is revealed only after a
        // result arrives.
        progressBar.isVisible = true

        confirmButton.setOnClickListener {
            it.preventDoubleClick(true)
            onConfirmButtonListener?.invoke()
        }

        dialogTitle.text = "Обновляем список коробок"

        requestNewBoxes()

    }

    /**
     * Picks the Russian noun form from the last digits, e.g. 21 -> "21 коробка", 3 -> "3 коробки",
     * 5 -> "5 коробок".
     */
    private fun getDeclinedWord(num: Int): String {
        return when {
            num % 100 in 11..14 -> "$num коробок"
            num % 10 == 1 -> "$num коробка"
            num % 10 in 2..4 -> "$num коробки"
            else -> "$num коробок"
        }
    }

    private fun requestNewBoxes() {
        // A recreated dialog has lost fn and the caller's listener, so it closes instead of
        // spinning and leaves the caller to show a new one.
        val fn = fn ?: return dismiss()
        // Scoped to the view lifecycle, so the work is cancelled if the view is destroyed before
        // fn returns. The lazy view lookups therefore only run against a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            val numberOfBoxes: Int = fn.invoke()

            progressBar.isGone = true
            confirmButton.isVisible = true
            // The check icon is the default; the two error branches below replace it.
            icon.setImageResource(R.drawable.ic_check)
            icon.isVisible = true

            // -2: no internet connection, -1: service error, 0: nothing new
            when (numberOfBoxes) {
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
                    dialogTitle.text = "Добавлено ${getDeclinedWord(numberOfBoxes)}"
                    content.text = "Повторите сканирование коробки"
                }
            }
        }
    }
}
