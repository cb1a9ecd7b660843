/*
 * Returns the fragment it was built with on every call, wherever a () -> Fragment is expected.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import androidx.fragment.app.Fragment

class CourierWarehousesKbtFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {

        return fragment
    }
}
