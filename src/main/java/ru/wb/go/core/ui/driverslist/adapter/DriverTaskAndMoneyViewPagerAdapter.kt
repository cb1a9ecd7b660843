/*
 * Supplies the two pages of a ViewPager2 for one driver. Position 0 creates the task list fragment
 * and position 1 the flow-of-funds fragment, both built from the same wbID.
 */
package ru.wb.go.core.ui.driverslist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.wb.go.core.ui.driverslist.driverflowfunds.DriverFlowOfFundsFragment
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskListFragment

class DriverTaskAndMoneyViewPagerAdapter(
    private val wbID: String,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Any position beyond the two counted pages also yields the funds fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DriverTaskListFragment.newInstance(wbID)
        1 -> DriverFlowOfFundsFragment.newInstance(wbID)
        else -> DriverFlowOfFundsFragment.newInstance(wbID)
    }
}
