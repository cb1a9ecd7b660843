/*
 * Singleton function object with the (inflater, parent, attach) shape of a generated binding
 * inflate method, so it can be passed wherever such a binding factory is expected.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding

object KbtShiftsIntransitFragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> KbtShiftsIntransitFragmentBinding {
    /**
     * Passes all three arguments through unchanged to the generated inflate.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = KbtShiftsIntransitFragmentBinding.inflate(inflater, parent, attachToParent)
}
