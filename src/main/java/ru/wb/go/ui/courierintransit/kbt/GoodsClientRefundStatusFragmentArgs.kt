/*
 * Holds the required refundId argument of the refund-status screen, which is the value the choice
 * screen's action packs under "refundId". It moves that id between a Bundle or SavedStateHandle
 * and this object. Both factory methods throw IllegalArgumentException when the key is missing or
 * holds null, so an instance never carries a null id.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GoodsClientRefundStatusFragmentArgs(
  val refundId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("refundId", this.refundId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["refundId"] = this.refundId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GoodsClientRefundStatusFragmentArgs {
      // The bundle gets this class's loader before reading so that unparcelling resolves the app's
      // classes.
      bundle.classLoader = GoodsClientRefundStatusFragmentArgs::class.java.classLoader
      val __refundId : String?
      if (bundle.containsKey("refundId")) {
        __refundId = bundle.getString("refundId")
        if (__refundId == null) {
          throw IllegalArgumentException("Argument \"refundId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refundId\" is missing and does not have an android:defaultValue")
      }
      return GoodsClientRefundStatusFragmentArgs(__refundId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GoodsClientRefundStatusFragmentArgs {
      // The checks are the same as in fromBundle, but no loader is needed because saved-state
      // values are already objects.
      val __refundId : String?
      if (savedStateHandle.contains("refundId")) {
        __refundId = savedStateHandle["refundId"]
        if (__refundId == null) {
          throw IllegalArgumentException("Argument \"refundId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refundId\" is missing and does not have an android:defaultValue")
      }
      return GoodsClientRefundStatusFragmentArgs(__refundId)
    }
  }
}
