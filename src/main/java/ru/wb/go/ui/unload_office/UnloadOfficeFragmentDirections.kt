/*
 * Builds NavDirections for each navigation action that leaves the unload-office screen. The
 * private constructor leaves the companion factories as the only way to get them. Only the
 * in-transit action carries an argument, an is_return boolean that defaults to false. The other
 * actions use ActionOnlyNavDirections, which passes no arguments.
 */
package ru.wb.go.ui.unload_office

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class UnloadOfficeFragmentDirections private constructor() {
  private data class ActionUnloadOfficeFragmentToCourierIntransitFragment(
    val isReturn: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_unloadOfficeFragment_to_courierIntransitFragment

    /**
     * A new Bundle is built on every read, and it always holds is_return, even when the value is
     * false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is_return", this.isReturn)
        return result
      }
  }

  companion object {
    /**
     * When called with no argument, this navigates with is_return set to false.
     */
    fun actionUnloadOfficeFragmentToCourierIntransitFragment(isReturn: Boolean = false):
        NavDirections = ActionUnloadOfficeFragmentToCourierIntransitFragment(isReturn)

    fun actionUnloadOfficeFragmentToReturnBoxIntransitFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unloadOfficeFragment_to_returnBoxIntransitFragment)

    fun actionUnloadOfficeFragmentToCourierWarehousesBoxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unloadOfficeFragment_to_courierWarehousesBoxFragment)

    fun actionUnloadOfficeFragmentToCourierWarehousesKbtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unloadOfficeFragment_to_courierWarehousesKbtFragment)

    fun actionUnloadOfficeFragmentToCourierWarehousesMGTFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unloadOfficeFragment_to_courierWarehousesMGTFragment)

    fun actionUnloadOfficeFragmentToCourierWarehousesMsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unloadOfficeFragment_to_courierWarehousesMsFragment)
  }
}
