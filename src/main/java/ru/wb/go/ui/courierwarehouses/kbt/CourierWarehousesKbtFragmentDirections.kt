/*
 * Builds the navigation directions for each destination reachable from the KBT warehouses screen.
 * The outer constructor is private, so callers get directions only through the companion object's
 * factory functions. Actions without arguments use ActionOnlyNavDirections. Actions with arguments
 * use private data classes that pack their value into a Bundle whenever arguments is read. A
 * NavController takes the returned NavDirections and reads actionId and arguments from them.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

class CourierWarehousesKbtFragmentDirections private constructor() {
  /**
   * Equality comes from the data class and is based on ver, so two directions with the same
   * version compare equal.
   */
  private data class ActionCourierWarehousesKbtFragmentToCourierVersionControlFragment(
    public val `ver`: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesKbtFragment_to_courierVersionControlFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on every read, so changing one returned Bundle does not affect
        // later reads.
        val result = Bundle()
        // The receiving destination has to read this same "ver" key to get the value.
        result.putString("ver", this.`ver`)
        return result
      }
  }

  private data class ActionCourierWarehousesKbtFragmentToUnloadOfficeFragment(
    public val `courierUnloadOfficeIdKey`: UnloadOfficeParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_courierWarehousesKbtFragment_to_unloadOfficeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime value. If UnloadOfficeParams
        // implemented both interfaces, Parcelable would be chosen.
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putParcelable("courier_unload_office_id_key",
              this.`courierUnloadOfficeIdKey` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putSerializable("courier_unload_office_id_key",
              this.`courierUnloadOfficeIdKey` as Serializable)
        } else {
          // The exception is thrown only when arguments is read, not when the directions object is
          // built.
          throw UnsupportedOperationException(UnloadOfficeParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The default of false matches the one on the companion factory, so calling either without an
   * argument gives the same result.
   */
  private data class ActionCourierWarehousesKbtFragmentToCourierOrderTimerFragment(
    public val isKtask: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesKbtFragment_to_courierOrderTimerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so the receiver sees an explicit false rather than a missing
        // key.
        result.putBoolean("isKtask", this.isKtask)
        return result
      }
  }

  public companion object {
    public fun actionCourierWarehousesKbtFragmentToAuthNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_auth_navigation)

    public fun actionCourierWarehousesKbtFragmentToCourierVersionControlFragment(ver: String):
        NavDirections =
        ActionCourierWarehousesKbtFragmentToCourierVersionControlFragment(ver)

    public fun actionCourierWarehousesKbtFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey:
        UnloadOfficeParams): NavDirections =
        ActionCourierWarehousesKbtFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)

    public fun actionCourierWarehousesKbtFragmentToKBoxLoadingFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_KBoxLoadingFragment2)

    public fun actionCourierWarehousesKbtFragmentToCourierOrderTimerFragment(isKtask: Boolean =
        false): NavDirections =
        ActionCourierWarehousesKbtFragmentToCourierOrderTimerFragment(isKtask)

    public fun actionCourierWarehousesKbtFragmentToCourierWarehousesBoxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_courierWarehousesBoxFragment)

    public fun actionCourierWarehousesKbtFragmentToCourierWarehousesMsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_courierWarehousesMsFragment)

    public fun actionCourierWarehousesKbtFragmentToCourierWarehousesMGTFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_courierWarehousesMGTFragment)

    public fun actionCourierWarehousesKbtFragmentToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesKbtFragment_to_scheduleFragment)
  }
}
