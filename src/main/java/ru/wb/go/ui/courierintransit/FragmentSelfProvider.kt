package ru.wb.go.ui.courierintransit

import androidx.fragment.app.Fragment

/**
 * Returns the wrapped fragment, for use as a fragment producer.
 */
private class FragmentSelfProvider(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
