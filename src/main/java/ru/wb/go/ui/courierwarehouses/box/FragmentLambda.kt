/*
 * Producer that returns the same fragment it was constructed with on each call.
 */
package ru.wb.go.ui.courierwarehouses.box

import androidx.fragment.app.Fragment

class FragmentLambda(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment

}
