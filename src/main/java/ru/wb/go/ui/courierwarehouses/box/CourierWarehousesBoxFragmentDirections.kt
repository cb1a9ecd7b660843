/*
 * Builds the navigation directions for each outgoing action of a warehouses box screen, for use
 * with the AndroidX Navigation component. The companion's factory functions are the public entry
 * points. Actions without arguments return an ActionOnlyNavDirections holding just the action id.
 * Actions with arguments return a private data class whose arguments getter packs its fields into
 * a new Bundle under fixed string keys, and the destination has to read those same keys.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

/**
 * The private constructor means the class is never instantiated. Callers use only the companion
 * functions.
 */
public class CourierWarehousesBoxFragmentDirections private constructor() {
/**
 * Being a data class, two instances with the same ver are equal and have equal hash codes.
 */
private data class ActionCourierWarehousesBoxFragmentToCourierVersionControlFragment(
    public val ver: String
) : NavDirections {
  public override val actionId: Int =
      R.id.action_courierWarehousesBoxFragment_to_courierVersionControlFragment

  /**
   * The warning is suppressed for the casts the other classes make after a runtime type check.
   * This class has no such cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      // A fresh Bundle is built on every read, so changing a returned Bundle does not affect later
      // reads.
      val result = Bundle()
      result.putString("ver", this.ver)
      return result
    }
}

private data class ActionCourierWarehousesBoxFragmentToUnloadOfficeFragment(
    public val courierUnloadOfficeIdKey: UnloadOfficeParams
) : NavDirections {
  public override val actionId: Int = R.id.action_courierWarehousesBoxFragment_to_unloadOfficeFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The type check runs on the declared class, not on the instance. Parcelable is tried first,
      // so a type that implements both interfaces is stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
        result.putParcelable("courier_unload_office_id_key",
            this.courierUnloadOfficeIdKey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
        result.putSerializable("courier_unload_office_id_key",
            this.courierUnloadOfficeIdKey as Serializable)
      } else {
        // This fails when arguments is read, not when the directions object is created.
        throw UnsupportedOperationException(UnloadOfficeParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}

/**
 * With the default, the factory called with no argument still puts isKtask=false into the Bundle.
 */
private data class ActionCourierWarehousesBoxFragmentToCourierOrderTimerFragment(
    public val isKtask: Boolean = false
) : NavDirections {
  public override val actionId: Int =
      R.id.action_courierWarehousesBoxFragment_to_courierOrderTimerFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isKtask", this.isKtask)
      return result
    }
}

/**
 * A null value is written as a null entry under the key, so the key is still present in the
 * Bundle.
 */
private data class ActionCourierWarehousesBoxFragmentToCourierIntransitOfficeScannerFragment(
    public val courierUnloadOfficeIdKey: UnloadOfficeParams? = null
) : NavDirections {
  public override val actionId: Int =
      R.id.action_courierWarehousesBoxFragment_to_courierIntransitOfficeScannerFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // This uses the same key and the same Parcelable-first order as the unload office action.
      if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
        result.putParcelable("courier_unload_office_id_key",
            this.courierUnloadOfficeIdKey as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
        result.putSerializable("courier_unload_office_id_key",
            this.courierUnloadOfficeIdKey as Serializable?)
      }
      return result
    }
}

/**
 * Both values keep their types (putLong and putInt), so the destination must read them with the
 * matching getLong and getInt.
 */
private data class ActionCourierWarehousesBoxFragmentToCourierRoutesFragment(
    public val routeId: Long = 0,
    public val whId: Int = 0
) : NavDirections {
  public override val actionId: Int =
      R.id.action_courierWarehousesBoxFragment_to_courierRoutesFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("routeId", this.routeId)
      result.putInt("whId", this.whId)
      return result
    }
}

/**
 * The factory defaults match the data class defaults, so leaving out an argument gives the same
 * Bundle as passing the default value.
 */
public companion object {
  /**
   * Only the action id is carried here. The arguments are empty.
   */
  public fun actionCourierWarehousesBoxFragmentToAuthNavigation(): NavDirections =
      ActionOnlyNavDirections(R.id.action_courierWarehousesBoxFragment_to_auth_navigation)

  public fun actionCourierWarehousesBoxFragmentToCourierVersionControlFragment(ver: String):
      NavDirections = ActionCourierWarehousesBoxFragmentToCourierVersionControlFragment(ver)

  public
      fun actionCourierWarehousesBoxFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey: UnloadOfficeParams):
      NavDirections =
      ActionCourierWarehousesBoxFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)

  public fun actionCourierWarehousesBoxFragmentToKBoxLoadingFragment2(): NavDirections =
      ActionOnlyNavDirections(R.id.action_courierWarehousesBoxFragment_to_KBoxLoadingFragment2)

  public fun actionCourierWarehousesBoxFragmentToCourierOrderTimerFragment(isKtask: Boolean =
      false): NavDirections =
      ActionCourierWarehousesBoxFragmentToCourierOrderTimerFragment(isKtask)

  public fun actionCourierWarehousesBoxFragmentToCourierWarehousesKbtFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_courierWarehousesBoxFragment_to_courierWarehousesKbtFragment)

  public fun actionCourierWarehousesBoxFragmentToCourierWarehousesMGTFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_courierWarehousesBoxFragment_to_courierWarehousesMGTFragment)

  public fun actionCourierWarehousesBoxFragmentToCourierWarehousesMsFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_courierWarehousesBoxFragment_to_courierWarehousesMsFragment)

  public
      fun actionCourierWarehousesBoxFragmentToCourierIntransitOfficeScannerFragment(courierUnloadOfficeIdKey: UnloadOfficeParams? =
      null): NavDirections =
      ActionCourierWarehousesBoxFragmentToCourierIntransitOfficeScannerFragment(courierUnloadOfficeIdKey)

  /**
   * For example, calling it with routeId = 5 and no whId gives a Bundle with routeId = 5L and whId
   * = 0.
   */
  public fun actionCourierWarehousesBoxFragmentToCourierRoutesFragment(routeId: Long = 0, whId:
      Int = 0): NavDirections = ActionCourierWarehousesBoxFragmentToCourierRoutesFragment(routeId,
      whId)
}
}
