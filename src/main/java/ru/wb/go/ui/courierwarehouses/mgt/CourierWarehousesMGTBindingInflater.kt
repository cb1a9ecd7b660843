/*
 * Singleton function object with the same signature as the generated binding's inflate, so the
 * fragment's layout binding can be passed wherever an inflater function is expected.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierWarehouseMgtFragmentBinding

object CourierWarehousesMGTBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CourierWarehouseMgtFragmentBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): CourierWarehouseMgtFragmentBinding {
        // Passes the inflater, the optional parent and the attach flag through unchanged.
        return CourierWarehouseMgtFragmentBinding.inflate(p1, p2, p3)
    }
}
