/*
 * Shows a car number or, when none is given, a placeholder text, using a small inflated layout.
 */
package ru.wb.go.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.R

class CarNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val carNumber: TextView
    private val carNumberNotSpecified: TextView

    init {
        LinearLayout.inflate(context, R.layout.car_number_layout, this).apply {
            carNumber = findViewById(R.id.carNumber)
            carNumberNotSpecified = findViewById(R.id.carNumberNotSpecified)
        }
    }

    fun setCarNumberState(isEmpty: Boolean, carInfo: CarInfo?) {
        carNumber.isVisible = !isEmpty
        // !isEmpty.not() equals isEmpty, so exactly one of the two texts is visible.
        carNumberNotSpecified.isVisible = !isEmpty.not()
        // The text is set even when isEmpty is true, and a null carInfo sets it to null.
        carNumber.text = carInfo?.carNumber
    }
}
