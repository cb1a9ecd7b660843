/*
 * Supplies a ViewPager2 with two pages for one driver, identified by wbID. Position 0 is a task
 * list and position 1 is a flow-of-funds page. FragmentStateAdapter asks createFragment for each
 * page when needed and keeps page state tied to the given fragment manager and lifecycle.
 */
package ru.wb.go.ui.courierloading.boxloading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.wb.go.core.ui.driverslist.driverflowfunds.DriverFlowOfFundsFragment
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskListFragment

class LoadSelectorAdapter(
        private val wbID: String,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Because the count is fixed at 2, the pager only requests positions 0 and 1.
         */
        override fun getItemCount(): Int {
        return 2
        }

        override fun createFragment(position: Int): Fragment {
                when (position) {
                        0 -> {
                                // Every call builds a new fragment instance and passes it the same
                                // wbID.
                                return DriverTaskListFragment.newInstance(wbID)
                        }
                        1 -> {
                                return DriverFlowOfFundsFragment.newInstance(wbID)
                        }
                        else -> {
                                return DriverFlowOfFundsFragment.newInstance(wbID)
                        }
                }
        }


}
