/*
 * Card view that inflates and binds the search form layout, then reports the query through
 * onSearchCompleteAction. Both the search icon and the keyboard search action report it, and only
 * when the text is not blank. A text watcher hides the not-found label on each edit and shows the
 * clear button only while the text is not blank. Callers show or hide the not-found label through
 * setTextNotFoundVisible.
 */
package ru.wb.go.ui.courierwarehouses.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import ru.wb.go.R
import ru.wb.go.databinding.CourierWarehouseSearchFormViewBinding

class SearchFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(
    context,
    attrs,
    defStyleAttr
) {
    private val ui: CourierWarehouseSearchFormViewBinding

    /**
     * Defaults to a no-op, so searches made before a caller assigns it are dropped.
     */
    var onSearchCompleteAction: (String) -> Unit = {}

    init {
        // Inflation with attachToRoot set to true must come before bind, because bind looks up the
        // child views under this view.
        LayoutInflater.from(context).inflate(R.layout.courier_warehouse_search_form_view, this, true)
        ui = CourierWarehouseSearchFormViewBinding.bind(this)
        ui.searchEditText.setTextColor(ContextCompat.getColor(context, R.color.labelPrimary))
        initButtons()
        initSearchActionListener()
        addSearchTextChangeListener()
    }

    fun isTextNotFoundVisible(): Boolean =
        ui.textNotFound.visibility == VISIBLE

    fun setTextNotFoundVisible(value: Boolean) {
        // Writes only when the state changes; GONE rather than INVISIBLE means the hidden label
        // takes no layout space.
        if (value != (ui.textNotFound.visibility == VISIBLE)) {
            ui.textNotFound.visibility = if (value) VISIBLE else GONE
        }
    }

    private fun initButtons() {
        ui.searchIconButton.setOnClickListener {
            if (ui.searchEditText.text.isNotBlank()) {
                onSearchCompleteAction(ui.searchEditText.text.toString())
            }
        }
        ui.clearIconButton.setOnClickListener {
            ui.searchEditText.editableText.clear()
        }
    }

    private fun initSearchActionListener() {
        ui.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                && ui.searchEditText.text.isNotBlank()
            ) {
                onSearchCompleteAction(ui.searchEditText.text.toString())
            }
            // Returns true for every action, including non-search actions and blank text, so the
            // editor event is always consumed.
            true
        }
    }

    private fun addSearchTextChangeListener() {
        ui.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit, including a clear, hides the not-found label again, so a previous
                // result message is removed once the query changes.
                ui.textNotFound.visibility = GONE
                ui.clearIconButton.visibility = when {
                    ui.searchEditText.text.isNotBlank() -> VISIBLE
                    else -> GONE
                }
            }
        })
    }
}
