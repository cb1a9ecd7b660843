/*
 * Builds the NavDirections for each navigation action out of the MGT warehouses fragment. Each
 * companion factory returns one of two kinds of value. Actions without data get an
 * ActionOnlyNavDirections that carries only the destination id. Actions with data get a private
 * data class that puts its value into a Bundle under a fixed key. The Bundle is rebuilt on every
 * read of arguments, and data-class equality makes two directions with the same value compare
 * equal.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

class CourierWarehousesMGTFragmentDirections private constructor() {
  private data class ActionCourierWarehousesMGTFragmentToCourierVersionControlFragment(
    val ver: String,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_courierWarehousesMGTFragment_to_courierVersionControlFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under the fixed key "ver"; the receiving destination has to read the same key to
        // get the value back.
        result.putString("ver", this.ver)
        return result
      }
  }

  private data class ActionCourierWarehousesMGTFragmentToUnloadOfficeFragment(
    val courierUnloadOfficeIdKey: UnloadOfficeParams,
  ) : NavDirections {
    override val actionId: Int = R.id.action_courierWarehousesMGTFragment_to_unloadOfficeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Decided at run time from the class itself: a Parcelable type goes through putParcelable,
        // otherwise a Serializable one through putSerializable, and Parcelable wins if the type is
        // both.
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putParcelable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putSerializable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
              Serializable)
        } else {
          // Reached only if UnloadOfficeParams implements neither interface, so reading arguments
          // throws instead of returning a Bundle.
          throw UnsupportedOperationException(UnloadOfficeParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * isKtask defaults to false, so the matching factory can be called without an argument and the
   * Bundle still always holds the boolean.
   */
  private data class ActionCourierWarehousesMGTFragmentToCourierOrderTimerFragment(
    val isKtask: Boolean = false,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_courierWarehousesMGTFragment_to_courierOrderTimerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isKtask", this.isKtask)
        return result
      }
  }

  companion object {
    /**
     * Argument-free actions use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    fun actionCourierWarehousesMGTFragmentToAuthNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMGTFragment_to_auth_navigation)

    fun actionCourierWarehousesMGTFragmentToCourierVersionControlFragment(ver: String): NavDirections
        = ActionCourierWarehousesMGTFragmentToCourierVersionControlFragment(ver)

    fun actionCourierWarehousesMGTFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey:
        UnloadOfficeParams): NavDirections =
        ActionCourierWarehousesMGTFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)

    fun actionCourierWarehousesMGTFragmentToKBoxLoadingFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMGTFragment_to_KBoxLoadingFragment2)

    fun actionCourierWarehousesMGTFragmentToCourierOrderTimerFragment(isKtask: Boolean = false):
        NavDirections = ActionCourierWarehousesMGTFragmentToCourierOrderTimerFragment(isKtask)

    fun actionCourierWarehousesMGTFragmentToCourierWarehousesBoxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMGTFragment_to_courierWarehousesBoxFragment)

    fun actionCourierWarehousesMGTFragmentToCourierWarehousesMsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMGTFragment_to_courierWarehousesMsFragment)

    fun actionCourierWarehousesMGTFragmentToCourierWarehousesKbtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMGTFragment_to_courierWarehousesKbtFragment)
  }
}
