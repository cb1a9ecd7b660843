/*
 * Builds the navigation directions that lead from the courier warehouses screen to its next
 * destinations. Each companion function returns a NavDirections. Destinations that take no
 * arguments get an ActionOnlyNavDirections holding just the action id. The others get a private
 * data class that pairs a fixed action id with a Bundle built from its properties. The Bundle keys
 * must match the argument names the target destination reads, or the value will not arrive there.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
public class CourierWarehousesMsFragmentDirections private constructor() {
  private data class ActionCourierWarehousesMsFragmentToCourierVersionControlFragment(
    public val ver: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesMsFragment_to_courierVersionControlFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on every read of arguments, so changes a caller makes to one
        // returned Bundle do not carry over to later reads.
        val result = Bundle()
        result.putString("ver", this.ver)
        return result
      }
  }

  private data class ActionCourierWarehousesMsFragmentToUnloadOfficeFragment(
    public val courierUnloadOfficeIdKey: UnloadOfficeParams,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesMsFragment_to_unloadOfficeFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The type check runs on the declared class UnloadOfficeParams, not on the instance, so
        // the same branch is taken for every value passed.
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putParcelable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          result.putSerializable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
              Serializable)
        } else {
          // If UnloadOfficeParams is neither Parcelable nor Serializable, this throws when
          // arguments is read during navigation, not when the directions object is created.
          throw UnsupportedOperationException(UnloadOfficeParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Because of the default, calling the factory with no argument stores isKtask = false in the
   * Bundle.
   */
  private data class ActionCourierWarehousesMsFragmentToCourierOrderTimerFragment(
    public val isKtask: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesMsFragment_to_courierOrderTimerFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("isKtask", this.isKtask)
        return result
      }
  }

  /**
   * Both values are always written, even when left at their defaults, so the destination cannot
   * tell an omitted routeId from an explicit 0.
   */
  private data class ActionCourierWarehousesMsFragmentToCourierRoutesFragment(
    public val routeId: Long = 0L,
    public val whId: Int = 0,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierWarehousesMsFragment_to_courierRoutesFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putLong("routeId", this.routeId)
        result.putInt("whId", this.whId)
        return result
      }
  }

  public companion object {
    /**
     * This destination needs no arguments, so only the action id is carried.
     */
    public fun actionCourierWarehousesMsFragmentToAuthNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMsFragment_to_auth_navigation)

    public
        fun actionCourierWarehousesMsFragmentToCourierVersionControlFragment(ver: String): NavDirections
        = ActionCourierWarehousesMsFragmentToCourierVersionControlFragment(ver)

    public
        fun actionCourierWarehousesMsFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey: UnloadOfficeParams):
        NavDirections = ActionCourierWarehousesMsFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)

    public
        fun actionCourierWarehousesMsFragmentToKBoxLoadingFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMsFragment_to_KBoxLoadingFragment2)

    public
        fun actionCourierWarehousesMsFragmentToCourierOrderTimerFragment(isKtask: Boolean = false):
        NavDirections = ActionCourierWarehousesMsFragmentToCourierOrderTimerFragment(isKtask)

    public
        fun actionCourierWarehousesMsFragmentToCourierWarehousesKbtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMsFragment_to_courierWarehousesKbtFragment)

    public
        fun actionCourierWarehousesMsFragmentToCourierWarehousesMGTFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMsFragment_to_courierWarehousesMGTFragment)

    public
        fun actionCourierWarehousesMsFragmentToCourierWarehousesBoxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierWarehousesMsFragment_to_courierWarehousesBoxFragment)

    /**
     * For example, calling this with routeId = 42 and whId left out yields a Bundle with routeId =
     * 42 and whId = 0.
     */
    public fun actionCourierWarehousesMsFragmentToCourierRoutesFragment(routeId: Long = 0L, whId: Int =
        0): NavDirections = ActionCourierWarehousesMsFragmentToCourierRoutesFragment(routeId, whId)
  }
}
