/*
 * Shows a car's number and mark, or placeholder texts when they are missing, in an inflated layout
 * with an edit icon. The init block inflates the layout, caches its child views and routes icon
 * clicks to onEditButtonListener. Callers then use the state setters to switch which views are
 * visible. Each setter changes only the views it names and leaves all others as they were.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.R
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener

class CarNumberTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val carMarkLayout: View
    private val carNumberLayout: View
    private val carNumberNotSpecified: TextView
    private val carMarkNotSpecified: TextView
    private val carNumber: TextView
    private val carMark: TextView
    private val emptyWarningText: TextView
    private val editIcon: ImageView

    /**
     * This is read at click time rather than at init, so it can be set or replaced after the view
     * is built. While it is null, a click does nothing.
     */
    var onEditButtonListener: (() -> Unit)? = null

    init {
        LinearLayout.inflate(context, R.layout.car_number_title_layout, this).apply {
            carMarkLayout = findViewById(R.id.carMarkLayout)
            carNumberLayout = findViewById(R.id.carNumberLayout)
            carNumberNotSpecified = findViewById(R.id.carNumberNotSpecified)
            carMarkNotSpecified = findViewById(R.id.carMarkNotSpecified)
            carNumber = findViewById(R.id.carNumber)
            carMark = findViewById(R.id.carMark)
            emptyWarningText = findViewById(R.id.emptyWarningText)
            editIcon = findViewById(R.id.carChangeImage)
            editIcon.setDelayClickListener {
                onEditButtonListener?.invoke()
            }
        }
    }

    fun hideEditIcon() {
        editIcon.hide()
    }

    /**
     * Hides both car layouts and shows the warning and the edit icon. The icon is shown even if
     * hideEditIcon was called earlier.
     */
    fun setEmptyModeWarning() {
        carMarkLayout.isVisible = false
        carNumberLayout.isVisible = false
        editIcon.isVisible = true
        emptyWarningText.isVisible = true
    }

    /**
     * Swaps the number and mark texts for their placeholders. Their layouts and the warning are
     * left as they were.
     */
    fun setNumberNotSpecifiedState() {
        carNumber.isVisible = false
        carMark.isVisible = false
        carNumberNotSpecified.isVisible = true
        carMarkNotSpecified.isVisible = true
    }

    /**
     * Only isEmpty decides which texts are visible. Text is written only when isEmpty is false and
     * carInfo is not null. For RU the number and mark are both set. For AM only the number is set,
     * so the mark keeps its old text. Any other country changes neither text. Example: if isEmpty
     * is false and carInfo is null, carNumber and carMark are shown with whatever text they
     * already had.
     */
    fun setCarNumberState(isEmpty: Boolean, carInfo: CarInfo?, countryTypeModel: CountryTypeModel) {
        carNumber.isVisible = !isEmpty
        carMark.isVisible = !isEmpty
        carNumberNotSpecified.isVisible = isEmpty
        carMarkNotSpecified.isVisible = isEmpty
        if (!isEmpty && carInfo != null) {
            when (countryTypeModel) {
                CountryTypeModel.RU -> {
                    carNumber.text = carInfo.carNumber
                    carMark.text = carInfo.carMark
                }
                CountryTypeModel.AM -> {
                    carNumber.text = carInfo.carNumber
                }
                else -> {}
            }
        }
    }
}
