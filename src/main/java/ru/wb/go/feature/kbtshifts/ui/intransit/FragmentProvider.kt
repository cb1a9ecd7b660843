/*
 * Returns one fixed fragment each time it is invoked.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
