/*
 * Hands back the fragment it was built with, as a no-argument callback.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
