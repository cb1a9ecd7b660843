/*
 * Builds the navigation actions that leave the drivers list screen. Two actions carry no arguments
 * and are wrapped in ActionOnlyNavDirections; the third carries a DriverTaskData and packs it into
 * a Bundle only when the navigation library reads its arguments. The private constructor leaves
 * the companion functions as the only way to get these objects.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskData

@Suppress("unused")
class DriversListFragmentDirections private constructor() {

    companion object {

        fun actionDriversListFragmentToAddingDriverFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_driversListFragment_to_addingDriverFragment)

        fun actionDriversListFragmentToDriverTasksListFragment(
            DriverTaskData: DriverTaskData,
        ): NavDirections = ActionDriversListFragmentToDriverTasksListFragment(DriverTaskData)

        fun actionDriversListFragmentToAddingDriverUniversalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_driversListFragment_to_addingDriverUniversalFragment)
    }

    private data class ActionDriversListFragmentToDriverTasksListFragment(
        val DriverTaskData: DriverTaskData,
    ) : NavDirections {

        override val actionId: Int = R.id.action_driversListFragment_to_driverTasksListFragment

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable; a type implementing neither fails only when arguments is read, not
                // when the action is created.
                if (Parcelable::class.java.isAssignableFrom(DriverTaskData.javaClass)) {
                    this.putParcelable("DriverTaskData", DriverTaskData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DriverTaskData.javaClass)) {
                    this.putSerializable("DriverTaskData", DriverTaskData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DriverTaskData.javaClass.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }
}
