/*
 * Supplier that hands back the same stored Fragment on every invocation.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.fragment.app.Fragment

class CourierWarehousesMGTFragmentProvider(
    private val thisViewModel: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModel
}
