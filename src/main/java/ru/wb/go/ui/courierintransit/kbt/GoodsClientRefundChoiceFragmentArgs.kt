/*
 * Holds the single required userId argument of the refund-choice screen and moves it between this
 * object and a Bundle or SavedStateHandle, always under the key "userId". Both factory methods
 * throw IllegalArgumentException when the key is absent or maps to null, so a built instance
 * always carries a non-null id.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GoodsClientRefundChoiceFragmentArgs(
  val userId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["userId"] = this.userId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GoodsClientRefundChoiceFragmentArgs {
      // The class loader is set before any read so that the bundle unparcels its contents with
      // this app's classes.
      bundle.classLoader = GoodsClientRefundChoiceFragmentArgs::class.java.classLoader
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return GoodsClientRefundChoiceFragmentArgs(__userId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GoodsClientRefundChoiceFragmentArgs {
      // The rules match fromBundle, but there is no class-loader step because the handle holds
      // plain objects.
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return GoodsClientRefundChoiceFragmentArgs(__userId)
    }
  }
}
