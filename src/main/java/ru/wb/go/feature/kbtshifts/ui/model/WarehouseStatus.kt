/*
 * Maps each warehouse status to an Android resource id used as its icon.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

enum class WarehouseStatus(val icon: Int) {
    Unselected(icon = R.drawable.ic_arrow_right),
    Selected(icon = R.drawable.ic_arrow_right),
    Locked(icon = R.drawable.ic_locked),
    /**
     * A color resource, not a drawable, serves as this status's icon id.
     */
    Unavailable(icon = R.color.transparent)
}
