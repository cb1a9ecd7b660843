/*
 * DiffUtil callback for CarTypeModel rows, keyed by capacityType, with full equality deciding
 * whether a kept row is redrawn.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.courierwarehouses.model.CarTypeModel

class CarTypesDiffCallback : DiffUtil.ItemCallback<CarTypeModel>() {
    override fun areItemsTheSame(oldItem: CarTypeModel, newItem: CarTypeModel): Boolean {
        return oldItem.capacityType == newItem.capacityType
    }

    override fun areContentsTheSame(oldItem: CarTypeModel, newItem: CarTypeModel): Boolean {
        return oldItem == newItem
    }
}
