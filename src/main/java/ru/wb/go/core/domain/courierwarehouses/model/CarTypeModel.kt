/*
 * Describes one selectable car type by capacity, icon and string resource IDs.
 */
package ru.wb.go.core.domain.courierwarehouses.model

data class CarTypeModel(
    val id: Int? = null,
    val capacityType: Int,
    val typeNameResId: Int,
    val capacityResId: Int,
    val iconType: Int,
    val isSelected: Boolean = false
)
