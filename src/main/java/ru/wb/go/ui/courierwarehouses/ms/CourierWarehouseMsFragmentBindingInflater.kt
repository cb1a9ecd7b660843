/*
 * Inflates the warehouse screen's view binding; as a singleton function object it can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierWarehouseMsFragmentBinding

internal object CourierWarehouseMsFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CourierWarehouseMsFragmentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CourierWarehouseMsFragmentBinding =
        CourierWarehouseMsFragmentBinding.inflate(inflater, parent, attachToParent)
}
