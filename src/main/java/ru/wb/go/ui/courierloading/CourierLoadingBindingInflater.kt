/*
 * Singleton function that inflates the courier loading binding, passing the inflater, the nullable
 * parent and the attach flag unchanged to the generated inflate.
 */
package ru.wb.go.ui.courierloading

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierLoadingFragmentBinding

object CourierLoadingBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CourierLoadingFragmentBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = CourierLoadingFragmentBinding.inflate(p1, p2, p3)
}
