/*
 * Wraps a fragment as a function that returns that fragment on each call.
 */
package ru.wb.go.ui.courierwarehouses.ms

import androidx.fragment.app.Fragment

class CurrentFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
