/*
 * Inflates CourierWarehouseKbtFragmentBinding; as a Function3 object it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierWarehouseKbtFragmentBinding

private object CourierWarehouseKbtFragmentInflater :
	Function3<LayoutInflater, ViewGroup?, Boolean, CourierWarehouseKbtFragmentBinding> {
	override fun invoke(
		inflater: LayoutInflater,
		parent: ViewGroup?,
		attachToParent: Boolean,
	): CourierWarehouseKbtFragmentBinding =
		CourierWarehouseKbtFragmentBinding.inflate(inflater, parent, attachToParent)
}
