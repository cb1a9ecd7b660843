/*
 * Always returns the fragment it was built with, with no copy or lookup.
 */
package ru.wb.go.ui.courierloading

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
