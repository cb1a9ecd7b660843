/*
 * Builds the NavDirections for three moves out of the transport acceptance screen. Two moves carry
 * no arguments, and the third, to the image viewer, packs a file path, orientation, depth flag and
 * add-button flag into a Bundle under fixed keys. The constructor is private, so directions come
 * only from the companion factories.
 */
package ru.wb.go.ui.driverexamination.accepttransport

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

public class AcceptTransportFragmentDirections private constructor() {
  /**
   * Private, so callers see it only as NavDirections; as a data class, two instances with the same
   * fields are equal.
   */
  private data class ActionAcceptTransportFragmentToSelfParkImageViewerFragment(
    public val filePath: String,
    public val orientation: Int = 0,
    public val depth: Boolean = false,
    public val isAddButtonVisible: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_acceptTransportFragment_to_selfParkImageViewerFragment

    /**
     * Each read builds a new Bundle; the keys must match the argument names the viewer destination
     * reads.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("file_path", this@ActionAcceptTransportFragmentToSelfParkImageViewerFragment.filePath)
        result.putInt("orientation", this@ActionAcceptTransportFragmentToSelfParkImageViewerFragment.orientation)
        result.putBoolean("depth", this@ActionAcceptTransportFragmentToSelfParkImageViewerFragment.depth)
        result.putBoolean("isAddButtonVisible", this@ActionAcceptTransportFragmentToSelfParkImageViewerFragment.isAddButtonVisible)
        return result
      }
  }

  public companion object {
    public
        /**
         * ActionOnlyNavDirections carries just the action id and an empty Bundle.
         */
        fun actionAcceptTransportFragmentToDriverCheckListFragmentThirdStep(): NavDirections = ActionOnlyNavDirections(R.id.action_acceptTransportFragment_to_driverCheckListFragmentThirdStep)

    public
        fun actionAcceptTransportFragmentToCameraGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_acceptTransportFragment_to_camera_graph)

    /**
     * The defaults match the data class's; AcceptTransportFragment passes all four values
     * explicitly.
     */
    public fun actionAcceptTransportFragmentToSelfParkImageViewerFragment(
      filePath: String,
      orientation: Int = 0,
      depth: Boolean = false,
      isAddButtonVisible: Boolean = true
    ): NavDirections = ActionAcceptTransportFragmentToSelfParkImageViewerFragment(filePath,
        orientation, depth, isAddButtonVisible)
  }
}
