@file:JvmName("ClientRefundChoiceAdapterKt")

package ru.wb.go.ui.courierintransit.kbt

import android.widget.TextView

import ru.wb.go.R

/**
 * Sets the text; defected items get the defect title.
 */
internal fun TextView.setRefundTitle(isDefected: Boolean) {
    text = if (isDefected) {
        context.getText(R.string.kbt_refund_return_by_defected)
    } else {
        context.getText(R.string.kbt_refund_return_goods_upon_request)
    }
}
