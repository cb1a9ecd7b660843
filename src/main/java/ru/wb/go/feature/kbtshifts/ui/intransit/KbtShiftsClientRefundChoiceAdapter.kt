/*
 * Sets a TextView's text to the defective-return title when isDefected is true, otherwise to the
 * return-on-request title.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.widget.TextView

import com.example.kbtshifts.R

/**
 * This sets the text and returns nothing.
 */
internal fun TextView.setRefundTitle(isDefected: Boolean) {
    text = if (isDefected) {
        context.getText(R.string.kbt_refund_return_by_defected)
    } else {
        context.getText(R.string.kbt_refund_return_goods_upon_request)
    }
}
