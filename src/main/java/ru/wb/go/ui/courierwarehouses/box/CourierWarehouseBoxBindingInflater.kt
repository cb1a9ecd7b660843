/*
 * Wraps the generated binding's static inflate call in a singleton function object, so it can be
 * passed wherever a three-argument binding factory is expected.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierWarehouseBoxFragmentBinding

internal object CourierWarehouseBoxBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> CourierWarehouseBoxFragmentBinding {

    /**
     * The nullable container and the attach flag are forwarded unchanged.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): CourierWarehouseBoxFragmentBinding =
        CourierWarehouseBoxFragmentBinding.inflate(inflater, container, attachToParent)
}
