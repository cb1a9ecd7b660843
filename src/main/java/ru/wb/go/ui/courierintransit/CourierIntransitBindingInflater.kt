/*
 * A stateless singleton that inflates the in-transit fragment's view binding. It can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding function is expected.
 */
package ru.wb.go.ui.courierintransit

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.CourierIntransitFragmentBinding

private object CourierIntransitBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, CourierIntransitFragmentBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CourierIntransitFragmentBinding = CourierIntransitFragmentBinding.inflate(
        inflater, parent, attachToParent
    )
}
